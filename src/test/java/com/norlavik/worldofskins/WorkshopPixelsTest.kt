/*
 * Tests the skin-editing helpers on 64×64 skins passed around as Base64 PNG strings: applying a
 * library part to the right arm, which also rewrites the left arm, and finding and clearing
 * overlay blocks. Every check reads pixels back through one helper that decodes a skin and copies
 * a rectangle into a list, so whole regions can be compared with a single assertEquals. The
 * Robolectric runner supplies the Bitmap implementation that the helpers decode into.
 */
package com.norlavik.worldofskins

import android.graphics.Bitmap
import com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel.ReplacePixel
import com.norlavik.worldofskins.ios.viewmodels.applyPixelsToSkinBase64
import com.norlavik.worldofskins.ios.viewmodels.clearOverlayPart
import com.norlavik.worldofskins.ios.viewmodels.hasOverlayPixels
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinRender
import com.norlavik.worldofskins.utils.Base64Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkshopPixelsTest {
    /**
     * Decodes the skin and returns the w×h rectangle at (x, y) row by row: with stride w the rows
     * are packed with no gap, so index i*w+j holds pixel (x+j, y+i).
     */
    private fun pixels(b64: String, x: Int, y: Int, w: Int, h: Int) =
        IntArray(w * h).also { Base64Util.decodeBase64WithoutSubString(b64).getPixels(it, 0, w, x, y, w, h) }.toList()

    @Test
    fun mirroredArmMatchesTheLegacyMirrorAndClearsTheOldPart() {
        // The arm is 4 pixels wide, then 3 pixels wide; arm == 3 is passed as the last argument of
        // applyPixelsToSkinBase64 below.
        for (arm in listOf(4, 3)) {
            // Width of the arm's unfolded side faces, 4 + arm + 4 + arm: 16 columns from x 40 for
            // arm 4, and 14 columns for arm 3.
            val w = 8 + 2 * arm
            // a part from the library: every face pixel of the right arm in its own colour
            val part = (40 until 40 + w).flatMap { x -> (16 until 32).map { y -> ReplacePixel(x, y, "#%02x%02x63".format(x * 4, y * 8), 0) } }
                .filter { it.y >= 20 || it.x in 44 until 44 + 2 * arm }
            // The old right arm is solid yellow and the left-arm area is solid gray, so any old
            // colour left behind shows up in the checks below.
            val old = Base64Util.encodeBase64(frontSkin().fill(40, 16, 16, 16, YELLOW).fill(32, 48, 16, 16, GRAY))
            val out = applyPixelsToSkinBase64(old, "right_arm", part, true, arm == 3)
            // (40, 16) is in the corner left of the arm's top face, and the filter keeps no part
            // pixel there, so a 0 proves the yellow block was cleared and not only painted over.
            assertEquals(listOf(0), pixels(out, 40, 16, 1, 1))
            // Everything left of x 40 in the top 16 rows, the whole base head among it, must come
            // through unchanged.
            assertEquals(pixels(old, 0, 0, 40, 16), pixels(out, 0, 0, 40, 16))
            // the same right arm alone, its left arm filled by the legacy rule
            val alone = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
            // Copies only the 16×16 right-arm block of the result into an otherwise transparent
            // bitmap.
            alone.setPixels(pixels(out, 40, 16, 16, 16).toIntArray(), 0, 16, 40, 16, 16, 16)
            val legacy = SkinRender.checkSameParts(alone)
            // The left arm at (32, 48), w columns by 16 rows, must equal the reference pixel for
            // pixel; for the 3-wide arm that is the first 14 columns.
            assertEquals(IntArray(w * 16).also { legacy.getPixels(it, 0, w, 32, 48, w, 16) }.toList(), pixels(out, 32, 48, w, 16))
        }
    }

    @Test
    fun overlayPartsAreFoundAndCleared() {
        // One opaque white pixel at (47, 15), inside the head-overlay block x 32–63, y 0–15, and
        // one pixel at alpha 0x40 at (40, 36), inside the right-arm overlay block x 40–55, y
        // 32–47.
        val skin = Base64Util.encodeBase64(frontSkin().fill(47, 15, 1, 1, WHITE).fill(40, 36, 1, 1, 0x40FFFFFF))
        assertTrue(hasOverlayPixels(skin, "head_overlay"))
        assertTrue(hasOverlayPixels(skin, "right_arm_overlay"))
        assertFalse(hasOverlayPixels(skin, "body_overlay"))
        val cleared = clearOverlayPart(skin, "head_overlay")
        assertFalse(hasOverlayPixels(cleared, "head_overlay"))
        // Clearing one overlay leaves the other overlays as they were.
        assertTrue(hasOverlayPixels(cleared, "right_arm_overlay"))
        // The base head, x 0–31 and y 0–15, is untouched by clearing the overlay above it.
        assertEquals(pixels(skin, 0, 0, 32, 16), pixels(cleared, 0, 0, 32, 16))
        // For a name that is not an overlay part, clearOverlayPart returns the very same String
        // instance and not a re-encoded copy.
        assertSame(skin, clearOverlayPart(skin, "head"))
    }
}
