/*
 * Glide transformation that scans every pixel's alpha and crops to the smallest box holding any
 * pixel with alpha above zero. Equality, hash and cache key all come from one constant ID, so
 * every instance counts as the same transformation.
 */
package com.norlavik.worldofskins.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Crops a preview to the box around its visible pixels, cutting off the empty border.
 */
class CutOffLogo : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val w = toTransform.width
        val h = toTransform.height
        val px = IntArray(w * h)
        toTransform.getPixels(px, 0, w, 0, 0, w, h)
        // Bounds start inverted, so the first visible pixel sets all four; for example, visible
        // pixels only in columns 2 to 5 and rows 3 to 4 crop a 4x2 box from (2, 3).
        var left = w; var top = h; var right = -1; var bottom = -1
        for (y in 0 until h) for (x in 0 until w) if (px[y * w + x] ushr 24 != 0) {
            if (x < left) left = x
            if (x > right) right = x
            if (y < top) top = y
            bottom = y
        }
        if (right < 0) return toTransform
        return Bitmap.createBitmap(toTransform, left, top, right - left + 1, bottom - top + 1)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(ID.toByteArray())

    override fun equals(other: Any?) = other is CutOffLogo

    override fun hashCode() = ID.hashCode()

    private companion object {
        const val ID = "com.norlavik.worldofskins.utils.CutOffLogo"
    }
}
