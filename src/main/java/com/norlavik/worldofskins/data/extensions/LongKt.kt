/*
 * Shortens counts above 999 into figures with at most one decimal and a K, M, B, T, P or E suffix.
 */
package com.norlavik.worldofskins.data.extensions

import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

fun Long.shorting(): String {
    if (this <= 999) return this.toString()
    val value = this.toDouble()
    val suffixes = arrayOf("", "K", "M", "B", "T", "P", "E")
    // The suffix index is the base-1000 logarithm, so 1,500,000 gives about 2.06, index 2, value
    // 1.5 and the text "1.5M".
    val suffixNum = (log10(value) / log10(1000.0)).toInt()
    val shortValue = value / 1000.0.pow(suffixNum.toDouble())
    return String.format(
            "%s%s",
            DecimalFormat("#.#").format(shortValue),
            suffixes[suffixNum]
    )
}
