/*
 * Glide transformation with a fixed crop that ignores the requested output size; a constant ID
 * gives all instances one cache key.
 */
package com.norlavik.worldofskins.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Cuts the head out of a front preview (16x32 skin pixels, head 8x8 at the top centre).
 */
class CutOffNotifyNewSkin : BitmapTransformation() {
    /**
     * For a 64x128 preview this keeps x from 16 with width 32 and y from 0 with height 32: the
     * middle half of the width by the top quarter of the height.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        Bitmap.createBitmap(toTransform, toTransform.width / 4, 0, toTransform.width / 2, toTransform.height / 4)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(ID.toByteArray())

    override fun equals(other: Any?) = other is CutOffNotifyNewSkin

    override fun hashCode() = ID.hashCode()

    private companion object {
        const val ID = "com.norlavik.worldofskins.utils.CutOffNotifyNewSkin"
    }
}
