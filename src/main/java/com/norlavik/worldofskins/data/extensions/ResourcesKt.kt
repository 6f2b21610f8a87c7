/*
 * Context helpers for colors and drawables: resolveColor goes through the current theme, while
 * getColorExtra and getDrawableExtra look up a resource id through ContextCompat.
 */
package com.norlavik.worldofskins.data.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Color a theme attribute resolves to, references followed.
 */
fun Context.resolveColor(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    // If the theme lacks the attribute, resolveAttribute returns false, which is ignored, and the
    // fresh TypedValue's data of 0 is returned.
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

fun Context.getColorExtra(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.getDrawableExtra(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)
