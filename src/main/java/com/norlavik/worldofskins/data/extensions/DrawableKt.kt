/*
 * Tints a drawable with one color, using a BlendModeColorFilter on Android Q and newer and the
 * older PorterDuff color filter below it.
 */
package com.norlavik.worldofskins.data.extensions

import android.graphics.BlendModeColorFilter
import android.graphics.drawable.Drawable
import android.os.Build

fun Drawable.setColorFilterExtra(color: Int, mode: Mode = Mode.SRC_ATOP) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        colorFilter = BlendModeColorFilter(color, mode.blendMode)
    } else {
        setColorFilter(color, mode.porterDuffMode)
    }
}
