/*
 * Works on ARGB pixel arrays of the 64-wide skin layout. Bitmaps are read into IntArrays, faces
 * are copied by table, layers are blended with straight-alpha over, and toBitmap scales the result
 * with nearest neighbour. front is the shared path for the three front renders. convertSkin runs
 * whenever a 64x32 skin reaches it, so callers may pass either layout.
 */
package com.norlavik.worldofskins.ui.views.minecraftskinrender

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Flat 2D work on 64x64 skin textures: legacy conversion, arm type and front renders. Front renders
 * are 16x32 skin pixels, the character's right side on the viewer's left; 64x32 skins are
 * converted first.
 */
object SkinRender {
    /**
     * Screen pixels per skin pixel in renderBodyFront and renderBackFront.
     */
    private const val PIXEL = 20f

    /**
     * Legacy skins are 64x32.
     */
    @JvmStatic
    fun isOldSkin(skin: Bitmap) = skin.width == skin.height * 2

    /**
     * 64x32 to 64x64: the left arm and leg, absent from the old layout, become mirrors of the
     * right ones; the new overlay areas stay transparent.
     */
    @JvmStatic
    fun convertSkin(skin: Bitmap): Bitmap {
        // Only the top 32 rows are read, each into a 64-wide row of the full-size array.
        val px = IntArray(64 * 64)
        skin.getPixels(px, 0, 64, 0, 0, 64, 32)
        // The right leg block at (0, 16) becomes the left leg at (16, 48), and the right arm at
        // (40, 16) becomes the left arm at (32, 48), both at classic width 4.
        mirrorLimb(px, 0, 16, 16, 48, 4)
        mirrorLimb(px, 40, 16, 32, 48, 4)
        return toBitmap(px, 64, 64, 1f)
    }

    /**
     * Copy of the skin in which a left arm or leg that is empty in the base layer is filled with
     * the mirrored right one, so both sides show the same part; a 64x32 skin is converted.
     */
    @JvmStatic
    fun checkSameParts(skin: Bitmap): Bitmap {
        if (isOldSkin(skin)) return convertSkin(skin)
        val px = IntArray(64 * 64)
        skin.getPixels(px, 0, 64, 0, 0, 64, 64)
        if (isEmpty(px, 16, 48)) mirrorLimb(px, 0, 16, 16, 48, 4)
        // The left arm is mirrored at the width the arm test finds, 4 for classic and 3 for slim,
        // so its faces land where that layout expects them.
        if (isEmpty(px, 32, 48)) mirrorLimb(px, 40, 16, 32, 48, if (isSteveSkin(skin)) 4 else 3)
        return toBitmap(px, 64, 64, 1f)
    }

    /**
     * Classic 4-pixel arms, told by the outer back column of the right arm (x 54), which slim
     * 3-pixel arms leave transparent; same test as the 3D preview.
     */
    @JvmStatic
    fun isSteveSkin(skin: Bitmap) = (20 until 32).any { (skin.getPixel(54, it) ushr 24) > 7 }

    /**
     * The 8x8 front of the head, base layer only.
     */
    @JvmStatic
    fun getHeadFrontOfSkin(skin: Bitmap): Bitmap = Bitmap.createBitmap(skin, 8, 8, 8, 8)

    /**
     * Front of the base layer.
     */
    @JvmStatic
    @JvmOverloads
    fun renderBodyFront(skin: Bitmap, slim: Boolean = !isSteveSkin(skin)): Bitmap =
        toBitmap(front(skin, slim, false), 16, 32, PIXEL)

    /**
     * Front of the second (overlay) layer, same size and placement as renderBodyFront.
     */
    @JvmStatic
    @JvmOverloads
    fun renderBackFront(skin: Bitmap, slim: Boolean = !isSteveSkin(skin)): Bitmap =
        toBitmap(front(skin, slim, true), 16, 32, PIXEL)

    /**
     * Both layers composed, at scale times the size of renderBodyFront.
     */
    @JvmStatic
    fun renderBodyFrontNotification(skin: Bitmap, scale: Float): Bitmap {
        val slim = !isSteveSkin(skin)
        val base = front(skin, slim, false)
        val outer = front(skin, slim, true)
        // The overlay is blended onto the base in place; pixels that both layers leave empty stay
        // transparent.
        for (i in base.indices) base[i] = over(base[i], outer[i])
        return toBitmap(base, 16, 32, PIXEL * scale)
    }

    /**
     * top drawn over bottom; both the same size.
     */
    @JvmStatic
    fun overlay(bottom: Bitmap, top: Bitmap): Bitmap {
        val w = bottom.width
        val h = bottom.height
        val a = IntArray(w * h)
        val b = IntArray(w * h)
        bottom.getPixels(a, 0, w, 0, 0, w, h)
        top.getPixels(b, 0, w, 0, 0, w, h)
        for (i in a.indices) a[i] = over(a[i], b[i])
        return toBitmap(a, w, h, 1f)
    }

    /**
     * Front faces as texture x, y, width, height and their place x, y on the 16x32 figure: head,
     * body, right arm, left arm, right leg, left leg.
     */
    private fun frontRects(overlay: Boolean, arm: Int) = if (!overlay) arrayOf(
        intArrayOf(8, 8, 8, 8, 4, 0),
        intArrayOf(20, 20, 8, 12, 4, 8),
        intArrayOf(44, 20, arm, 12, 4 - arm, 8),
        intArrayOf(36, 52, arm, 12, 12, 8),
        intArrayOf(4, 20, 4, 12, 4, 20),
        intArrayOf(20, 52, 4, 12, 8, 20)
    ) else arrayOf(
        intArrayOf(40, 8, 8, 8, 4, 0),
        intArrayOf(20, 36, 8, 12, 4, 8),
        intArrayOf(44, 36, arm, 12, 4 - arm, 8),
        intArrayOf(52, 52, arm, 12, 12, 8),
        intArrayOf(4, 36, 4, 12, 4, 20),
        intArrayOf(4, 52, 4, 12, 8, 20)
    )

    private fun front(source: Bitmap, slim: Boolean, overlay: Boolean): IntArray {
        val skin = if (isOldSkin(source)) convertSkin(source) else source
        val out = IntArray(16 * 32)
        // Slim arms are 3 wide: the right arm then sits at columns 1 to 3 and the left arm at 12
        // to 14, leaving the outer columns transparent.
        for (r in frontRects(overlay, if (slim) 3 else 4)) for (y in 0 until r[3]) for (x in 0 until r[2]) {
            // Each face pixel goes to its row on the 16-wide figure; for example, head texture (8,
            // 8) lands at figure (4, 0).
            out[(r[5] + y) * 16 + r[4] + x] = skin.getPixel(r[0] + x, r[1] + y)
        }
        return out
    }

    /**
     * Mirrors the 16x16 limb block at sx, sy into dx, dy for a limb arm wide: the outer and inner
     * sides swap and every face is flipped horizontally.
     */
    private fun mirrorLimb(px: IntArray, sx: Int, sy: Int, dx: Int, dy: Int, arm: Int) {
        // The side faces in rows 4 to 15 lie outer, front, inner, back from the block's left edge;
        // at width 4 they start at 0, 4, 8 and 12.
        val offset = intArrayOf(0, 4, 4 + arm, 8 + arm)
        val width = intArrayOf(4, arm, 4, arm)
        // Each target face reads the face named in from, right to left: outer takes inner, inner
        // takes outer, and front and back take themselves. At width 4, target outer column 0 reads
        // source column 8 + 4 - 1 = 11.
        val from = intArrayOf(2, 1, 0, 3)
        for (f in 0..3) for (i in 0 until width[f]) {
            val s = offset[from[f]] + width[f] - 1 - i
            for (y in 4 until 16) px[(dy + y) * 64 + dx + offset[f] + i] = px[(sy + y) * 64 + sx + s]
        }
        // top then bottom, each arm wide, in the first four rows
        for (i in 0 until 2 * arm) {
            // The top sits in columns 4 to 3 + arm and the bottom right after it, each reversed
            // within itself: at width 4, i = 5 is bottom column 1 and reads source column 4 + 4 +
            // 3 - 1 = 10.
            val s = 4 + (i / arm) * arm + arm - 1 - i % arm
            for (y in 0 until 4) px[(dy + y) * 64 + dx + 4 + i] = px[(sy + y) * 64 + sx + s]
        }
    }

    private fun isEmpty(px: IntArray, x0: Int, y0: Int): Boolean {
        // A single pixel with nonzero alpha anywhere in the 16x16 block counts as content.
        for (y in y0 until y0 + 16) for (x in x0 until x0 + 16) if (px[y * 64 + x] ushr 24 != 0) return false
        return true
    }

    /**
     * Straight-alpha src over dst.
     */
    private fun over(dst: Int, src: Int): Int {
        val sa = src ushr 24
        // An opaque source or a fully transparent destination returns the source unchanged, so its
        // exact colour bits pass through.
        if (sa == 255 || dst ushr 24 == 0) return src
        if (sa == 0) return dst
        // The destination keeps only the share the source lets through: with source alpha 128 over
        // an opaque pixel, da = 255 * 127 / 255 = 127 and a = 255. a cannot be zero here because
        // sa is above zero.
        val da = (dst ushr 24) * (255 - sa) / 255
        val a = sa + da
        // Each channel is the alpha-weighted mean: pure red at alpha 128 over opaque blue gives
        // red 128 and blue 127.
        fun ch(shift: Int) = (((src shr shift) and 0xFF) * sa + ((dst shr shift) and 0xFF) * da) / a
        return (a shl 24) or (ch(16) shl 16) or (ch(8) shl 8) or ch(0)
    }

    /**
     * Nearest-neighbour scaling, so skin pixels stay sharp squares.
     */
    private fun toBitmap(px: IntArray, w: Int, h: Int, scale: Float): Bitmap {
        // Sizes are rounded and never fall below 1; 16 by 32 at scale 20 gives 320 by 640.
        val ow = max(1, (w * scale).roundToInt())
        val oh = max(1, (h * scale).roundToInt())
        // When the size is unchanged, the input array is used as it is.
        val out = if (ow == w && oh == h) px else IntArray(ow * oh) {
            // Each output pixel maps back by integer row and column scaling: at w 16 and ow 320,
            // output column 25 reads source column 25 * 16 / 320 = 1.
            px[(it / ow * h / oh) * w + it % ow * w / ow]
        }
        return Bitmap.createBitmap(ow, oh, Bitmap.Config.ARGB_8888).apply { setPixels(out, 0, ow, 0, 0, ow, oh) }
    }
}
