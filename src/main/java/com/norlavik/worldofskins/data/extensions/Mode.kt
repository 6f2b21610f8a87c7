/*
 * Both getters look up the constant's name with valueOf, so any constant added here needs the same
 * name in BlendMode and PorterDuff.Mode, or the getter throws.
 */
package com.norlavik.worldofskins.data.extensions

import android.graphics.BlendMode
import android.graphics.PorterDuff
import androidx.annotation.RequiresApi

/**
 * Blend mode for setColorFilterExtra: BlendMode from API 29, PorterDuff.Mode before it.
 */
enum class Mode {
    SRC_ATOP;

    val blendMode: BlendMode
        @RequiresApi(29) get() = BlendMode.valueOf(name)

    val porterDuffMode: PorterDuff.Mode
        get() = PorterDuff.Mode.valueOf(name)
}
