/*
 * Checks SkinRender and renderSkinImageBitmap against synthetic textures. frontSkin paints each
 * front face a distinct colour and marks one corner orange, so sampling a render shows both where
 * a face landed and whether it was flipped. The flat-render tests sample with at on a 16 by 32
 * grid. The software-render test compares the rows and columns each colour occupies.
 */
package com.norlavik.worldofskins

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.IntSize
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinRender
import com.norlavik.worldofskins.utils.renderSkinImageBitmap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

const val RED = 0xFFFF0000.toInt(); const val GREEN = 0xFF00FF00.toInt(); const val BLUE = 0xFF0000FF.toInt()
const val YELLOW = 0xFFFFFF00.toInt(); const val CYAN = 0xFF00FFFF.toInt(); const val MAGENTA = 0xFFFF00FF.toInt()
const val ORANGE = 0xFFFF8000.toInt(); const val GRAY = 0xFF808080.toInt(); const val WHITE = -1

/**
 * Paints a w by h rectangle from (x, y) one pixel at a time and returns the same bitmap, so fills
 * chain.
 */
fun Bitmap.fill(x: Int, y: Int, w: Int, h: Int, c: Int) = apply { for (i in x until x + w) for (j in y until y + h) setPixel(i, j, c) }

/** Front faces in distinct colours; arm is 4 (classic) or 3 (slim), whose back then ends before x 54. */
fun frontSkin(arm: Int = 4, h: Int = 64): Bitmap = Bitmap.createBitmap(64, h, Bitmap.Config.ARGB_8888)
    .fill(8, 8, 8, 8, RED).fill(8, 8, 1, 1, ORANGE).fill(20, 20, 8, 12, GREEN)
    .fill(40, 20, 4, 12, GRAY).fill(44, 20, arm, 12, BLUE).fill(44, 20, 1, 1, ORANGE).fill(44 + arm, 20, 4 + arm, 12, GRAY)
    .fill(4, 20, 4, 12, CYAN).apply { if (h == 64) fill(36, 52, arm, 12, YELLOW).fill(20, 52, 4, 12, MAGENTA) }

@RunWith(RobolectricTestRunner::class)
class SkinRenderTest {
    /**
     * Samples the centre of grid cell (x, y). On the 320-wide render each column is 20 pixels, so
     * at(4, 0) reads x = 4 * 20 + 10 = 90.
     */
    private fun Bitmap.at(x: Int, y: Int) = getPixel(x * width / 16 + width / 32, y * height / 32 + height / 64)

    @Test
    fun frontViewPutsEachFaceInPlaceWithOverlayOnTop() {
        // One white pixel at the bottom-right of the second layer's head front must show in head
        // cell (11, 7) only after overlay, while the rest of the head stays red.
        val skin = frontSkin().fill(47, 15, 1, 1, WHITE)
        val base = SkinRender.renderBodyFront(skin)
        assertEquals(320, base.width)
        // The right arm appears on the viewer's left (grid x 0..3) with its marker top-left, and
        // the right leg in cyan at grid x 4..7. The left limbs, yellow and magenta, take the
        // viewer's right.
        assertEquals(listOf(ORANGE, RED, RED, GREEN, BLUE, ORANGE, YELLOW, CYAN, MAGENTA),
            listOf(base.at(4, 0), base.at(11, 7), base.at(8, 4), base.at(8, 14), base.at(1, 14), base.at(0, 8),
                base.at(13, 14), base.at(5, 25), base.at(10, 25)))
        val both = SkinRender.overlay(base, SkinRender.renderBackFront(skin))
        assertEquals(WHITE, both.at(11, 7))
        assertEquals(RED, both.at(8, 4))
    }

    @Test
    fun legacySkinGetsMirroredLeftLimbs() {
        // A 32-row texture has no left-limb area. The white column at x 43 is the right arm's
        // outer side next to its front.
        val old = frontSkin(h = 32).fill(43, 20, 1, 12, WHITE)
        assertTrue(SkinRender.isOldSkin(old))
        val skin = SkinRender.convertSkin(old)
        assertEquals(64, skin.height)
        // left arm front is the right one flipped; the outer sides' front edges (x 43, x 40) meet
        assertEquals(listOf(ORANGE, BLUE, WHITE, CYAN, 0), listOf(skin.getPixel(39, 52), skin.getPixel(36, 52),
            skin.getPixel(40, 52), skin.getPixel(20, 52), skin.getPixel(4, 36)))
        val front = SkinRender.renderBodyFront(old)
        // The mirrored left arm puts its marker on the outer edge at grid (15, 8), and the left
        // leg shows the right leg's cyan.
        assertEquals(listOf(ORANGE, ORANGE, BLUE, CYAN), listOf(front.at(0, 8), front.at(15, 8), front.at(12, 8), front.at(10, 25)))
    }

    @Test
    fun slimSkinIsToldFromClassicAndKeepsThreePixelArms() {
        assertTrue(SkinRender.isSteveSkin(frontSkin()))
        val slim = frontSkin(3).fill(32, 48, 16, 16, 0)
        assertFalse(SkinRender.isSteveSkin(slim))
        val fixed = SkinRender.checkSameParts(slim)
        // checkSameParts rebuilds the cleared left arm by mirroring the right one at slim width:
        // the front is x 36..38 with the marker at 38, and the side starts at 39.
        assertEquals(listOf(ORANGE, BLUE, GRAY), listOf(fixed.getPixel(38, 52), fixed.getPixel(36, 52), fixed.getPixel(39, 52)))
        // A slim texture whose left arm is already painted keeps it.
        assertEquals(YELLOW, SkinRender.checkSameParts(frontSkin(3)).getPixel(38, 52))
        val front = SkinRender.renderBodyFront(fixed)
        // A slim arm fills 3 of its 4 cells: grid x 0 is transparent, with the markers at x 1 and
        // x 14.
        assertEquals(listOf(0, ORANGE, ORANGE), listOf(front.at(0, 8), front.at(1, 8), front.at(14, 8)))
    }

    @Test
    fun softwareRenderPlacesPartsAndShowsEachSideItsOwnFace() {
        // Renders at 200 by 200 with the given yaw, then reads all 40000 pixels row by row, so
        // index i is pixel (i % 200, i / 200).
        fun render(skin: Bitmap, yaw: Float) = runBlocking { renderSkinImageBitmap(skin.asImageBitmap(), IntSize(200, 200), yaw, 0f, false) }
            .asAndroidBitmap().let { b -> (0 until 40000).map { b.getPixel(it % 200, it / 200) } }
        val front = render(frontSkin(3), 0f)
        fun rows(c: Int) = front.indices.filter { front[it] == c }.map { it / 200 }
        fun cols(c: Int) = front.indices.filter { front[it] == c }.map { it % 200 }
        // Rows must order head, body, legs from top to bottom.
        assertTrue(rows(RED).max() < rows(GREEN).min() && rows(GREEN).max() < rows(CYAN).min())
        // Columns must order the right arm, body, left arm from left to right.
        assertTrue(cols(BLUE).max() < cols(GREEN).min() && cols(GREEN).max() < cols(YELLOW).min())
        assertFalse(GRAY in front) // a slim arm's front is x 44..46, its sides are not seen
        // from the character's left: the head's left face (x 16..23), its x 16 at the front edge
        val side = render(frontSkin().fill(8, 8, 1, 1, RED).fill(0, 8, 8, 8, WHITE).fill(16, 8, 8, 8, BLUE).fill(16, 8, 1, 8, ORANGE), 90f)
        assertTrue(side.count { it == BLUE } > 5 * side.count { it == WHITE }) // the right face shows only through the open bottom
        // Scanning row by row, the first pixel of the left face is orange, so the column next to
        // the front is drawn at that face's left edge on screen, not mirrored.
        assertEquals(ORANGE, side.first { it == BLUE || it == ORANGE })
    }
}
