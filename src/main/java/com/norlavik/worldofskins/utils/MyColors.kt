/*
 * All three have alpha FF, so they are fully opaque wherever they are drawn.
 */
package com.norlavik.worldofskins.utils

import androidx.compose.ui.graphics.Color

/**
 * Colors of the Compose workshop screens.
 */
object MyColors {
    val MAIN_COLOR = Color(0xFF3F51B5)
    val DARK_TEXT = Color(0xFF2B2D33)
    val COLOR_BG = Color(0xFFF7F8FA)
}
