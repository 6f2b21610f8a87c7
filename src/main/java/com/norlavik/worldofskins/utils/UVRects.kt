/*
 * Texture rectangles for the six faces of one box.
 */
package com.norlavik.worldofskins.utils

data class UVRects(
    val right: Rect,
    val left: Rect,
    val top: Rect,
    val bottom: Rect,
    val front: Rect,
    val back: Rect,
)
