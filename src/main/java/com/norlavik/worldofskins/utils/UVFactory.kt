/*
 * Builds the six face rectangles of each body part's base and outer layer from coordinates on a
 * 64-unit grid. Those coordinates are scaled to the actual texture size. Each public method fixes
 * a part's base corner and passes it through rc. rc scales and rounds the corner and size, then
 * hands them to rectUV.
 */
package com.norlavik.worldofskins.utils

import kotlin.math.roundToInt

class UVFactory(private val texW: Int, private val texH: Int) {
    /**
     * Scale from grid units to texels: with a 128x128 texture both scales are 2, so rc(16,8,8,8)
     * requests 32,16,16,16.
     */
    private val sx = texW / 64f
    private val sy = texH / 64f
    private fun rc(x: Int, y: Int, w: Int, h: Int): Rect = rectUV(
        (x * sx).roundToInt(),
        (y * sy).roundToInt(),
        (w * sx).roundToInt(),
        (h * sy).roundToInt(),
        texW,
        texH
    )

    /**
     * Arguments follow the UVRects order: right, left, top, bottom, front, back.
     */
    fun headBase() = UVRects(rc(16,8,8,8), rc(0,8,8,8), rc(8,0,8,8), rc(16,0,8,8), rc(8,8,8,8), rc(24,8,8,8))
    fun headOuter() = UVRects(rc(48,8,8,8), rc(32,8,8,8), rc(40,0,8,8), rc(48,0,8,8), rc(40,8,8,8), rc(56,8,8,8))

    fun bodyBase() = UVRects(rc(28,20,4,12), rc(16,20,4,12), rc(20,16,8,4),  rc(28,16,8,4),  rc(20,20,8,12), rc(32,20,8,12))
    fun bodyOuter() = UVRects(rc(28,36,4,12), rc(16,36,4,12), rc(20,32,8,4),  rc(28,32,8,4),  rc(20,36,8,12), rc(32,36,8,12))

    /**
     * Sides are 4 wide, front and back armW: from 40, armW 4 gives 40, 44, 48, 52 and armW 3
     * gives 40, 44, 47, 51.
     */
    private fun armRects(baseX: Int, baseY: Int, armW: Int): UVRects {
        val xRight = baseX
        val xFront = baseX + 4
        // The strip at xLeft feeds both the right field and bottom, while the strip at xRight
        // feeds left.
        val xLeft  = baseX + 4 + armW
        val xBack  = baseX + 8 + armW
        val yTop = baseY
        val yFace = baseY + 4
        return UVRects(
            right  = rc(xLeft,  yFace, 4, 12),
            left   = rc(xRight, yFace, 4, 12),
            top    = rc(xFront, yTop,  armW, 4),
            bottom = rc(xLeft,  yTop,  armW, 4),
            front  = rc(xFront, yFace, armW, 12),
            back   = rc(xBack,  yFace, armW, 12),
        )
    }
    fun armRightBase(armW: Int) = armRects(40,16, armW)
    fun armRightOuter(armW: Int) = armRects(40,32, armW)
    fun armLeftBase (armW: Int) = armRects(32,48, armW)
    fun armLeftOuter (armW: Int) = armRects(48,48, armW)

    /**
     * Uses the same column layout as armRects with the width fixed at 4, giving columns at baseX,
     * +4, +8 and +12.
     */
    private fun legRects(baseX: Int, baseY: Int): UVRects {
        val xRight = baseX
        val xFront = baseX + 4
        val xLeft  = baseX + 8
        val xBack  = baseX + 12
        val yTop = baseY
        val yFace = baseY + 4
        return UVRects(
            right  = rc(xLeft,  yFace,4,12),
            left   = rc(xRight, yFace,4,12),
            top    = rc(xFront, yTop, 4, 4),
            bottom = rc(xLeft,  yTop, 4, 4),
            front  = rc(xFront, yFace,4, 12),
            back   = rc(xBack,  yFace,4, 12),
        )
    }
    fun legRightBase() = legRects(0,16)
    fun legRightOuter() = legRects(0,32)
    fun legLeftBase () = legRects(16,48)
    fun legLeftOuter () = legRects(0,48)
}
