/*
 * Masks off the old alpha byte and shifts the new one into bits 24 to 31.
 */
package com.norlavik.worldofskins.utils

object ColorUtils {
    /**
     * The color with its alpha replaced, 0 to 255.
     */
    fun alpha(color: Int, alpha: Int): Int = (color and 0x00FFFFFF) or (alpha shl 24)
}
