/*
 * Reads the full display size in pixels, from window metrics on API 30 and later and from the real
 * display metrics before that.
 */
package com.norlavik.worldofskins.utils

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * The whole display in pixels, system bars included.
 */
fun getPhysicalScreenRectPx(context: Context): Rect {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return windowManager.maximumWindowMetrics.bounds
    val metrics = DisplayMetrics()
    @Suppress("DEPRECATION")
    windowManager.defaultDisplay.getRealMetrics(metrics)
    // This older path yields a rect anchored at 0, 0 and sized width by height.
    return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
}
