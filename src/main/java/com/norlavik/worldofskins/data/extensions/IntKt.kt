/*
 * Converts sizes between pixels and dp using the system display density, truncating toward zero,
 * and groups values into chunks of 50.
 */
package com.norlavik.worldofskins.data.extensions

import android.content.res.Resources
import kotlin.math.floor

fun Int.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * For a non-negative value the remainder is the value itself, so 120 gives floor(2.4) = 2.
 */
fun Int.toChunk(): Int = floor(this % (this + 50) / 50.0).toInt()
