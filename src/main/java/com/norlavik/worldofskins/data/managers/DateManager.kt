/*
 * Turns the gap between two Dates into a short localized phrase such as "now", "a few … ago", "in
 * N hours" or a year phrase, built entirely from string resources. humanizeDiff measures the gap
 * in milliseconds using the companion constants and walks a ladder of thresholds from seconds up
 * to days. Inside the minute, hour and day ranges it asks TimeUnits.plural for a number with the
 * right word form. The injected Context is held only to look up those strings.
 */
package com.norlavik.worldofskins.data.managers

import android.content.Context
import com.norlavik.worldofskins.R
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs

@Singleton
class DateManager @Inject constructor(private val context: Context) {

    enum class TimeUnits {
        SECOND,
        MINUTE,
        HOUR,
        DAY;

        /**
         * Rebuilds the unit-to-forms map from resources on every call, so a change of locale is
         * picked up at once. Traces: 3 gives the first form, 21 (mod100/10 = 2) gives the second,
         * and 11 or 5 give the third.
         */
        fun plural(context: Context, value: Long): String {
            val mod100 = value % 100
            val mod10 = value % 10

            val unitsArray: MutableMap<TimeUnits, Triple<String?, String?, String?>> =
                mutableMapOf(
                    SECOND to Triple(
                        context.getString(R.string.diff_second1),
                        context.getString(R.string.diff_second2),
                        context.getString(R.string.diff_second3)
                    ),
                    MINUTE to Triple(
                        context.getString(R.string.diff_minute1),
                        context.getString(R.string.diff_minute2),
                        context.getString(R.string.diff_minute3)
                    ),
                    HOUR to Triple(
                        context.getString(R.string.diff_hour1),
                        context.getString(R.string.diff_hour2),
                        context.getString(R.string.diff_hour3)
                    ),
                    DAY to Triple(
                        context.getString(R.string.diff_day1),
                        context.getString(R.string.diff_day2),
                        context.getString(R.string.diff_day3)
                    )
                )

            // Form is chosen by the last digit; a trailing 1 in the teens falls to the third form
            return when {
                mod10 in 2..4 -> "$value ${unitsArray[this]?.first}"
                mod10 == 1L && mod100 / 10 != 1L -> "$value ${unitsArray[this]?.second}"
                else -> "$value ${unitsArray[this]?.third}"
            }
        }
    }

    companion object {
        /**
         * All four constants are milliseconds, so DAY = 86,400,000.
         */
        const val SECOND = 1000L
        const val MINUTE = 60 * SECOND
        const val HOUR = 60 * MINUTE
        const val DAY = 24 * HOUR
    }

    /**
     * A positive diff means date is before currentDate and takes the "ago" wording placed after
     * the text. Otherwise the "in" wording goes before it. Integer division floors every
     * comparison, so 45 minutes 59 seconds still counts as 45 minutes.
     */
    fun humanizeDiff(currentDate: Date, date: Date): String {
        val diff: Long = currentDate.time - date.time
        val absDiff = abs(diff)
        // A diff of zero is false here, but it never reaches a branch that uses isAgo because it
        // falls into the first case.
        val isAgo = (diff > 0)

        val prefixAndSuffix =
            context.getString(R.string.diff_ago) to context.getString(R.string.diff_in)
        // The names are swapped against their content: prefix holds the diff_now text and suffix
        // holds the diff_few text.
        val prefix = context.getString(R.string.diff_now)
        val suffix = context.getString(R.string.diff_few)

        return when {
            // 1,999 ms divides to 1 second and still yields the bare "now" text with no direction.
            absDiff / SECOND <= 1 -> prefix
            absDiff / SECOND <= 45 -> if (isAgo) "$suffix ${prefixAndSuffix.first}" else "${prefixAndSuffix.second} $suffix"
            // From 46 to 75 seconds a single fixed minute phrase is used instead of a number.
            absDiff / SECOND <= 75 -> if (isAgo) "${context.getString(R.string.diff_minute)} ${prefixAndSuffix.first}" else "${prefixAndSuffix.second} ${
                context.getString(
                    R.string.diff_minute
                )
            }"
            else -> {
                when {
                    // For example, 30 minutes ago gives plural(30) followed by the "ago" string.
                    absDiff / MINUTE <= 45 -> if (isAgo) "${TimeUnits.MINUTE.plural(context, absDiff / MINUTE)} ${prefixAndSuffix.first}" else "${prefixAndSuffix.second} ${TimeUnits.MINUTE.plural(context, absDiff / MINUTE)}"
                    absDiff / MINUTE <= 75 -> if (isAgo) "${context.getString(R.string.diff_hour)} ${prefixAndSuffix.first}" else "${prefixAndSuffix.second} ${
                        context.getString(R.string.diff_hour)
                    }"
                    // 90 minutes is past 75 minutes, so it lands here as plural(1) hours.
                    absDiff / HOUR <= 22 -> if (isAgo) "${TimeUnits.HOUR.plural(context, absDiff / HOUR)} ${prefixAndSuffix.first}" else "${prefixAndSuffix.second} ${TimeUnits.HOUR.plural(context, absDiff / HOUR)}"
                    absDiff / HOUR <= 26 -> if (isAgo) "${context.getString(R.string.diff_day)} ${prefixAndSuffix.first}" else "${prefixAndSuffix.second} ${
                        context.getString(R.string.diff_day)
                    }"
                    // Beyond 360 days the fixed year phrases below are used and no count is shown.
                    absDiff / DAY <= 360 -> if (isAgo) "${TimeUnits.DAY.plural(context, absDiff / DAY)} ${prefixAndSuffix.first}" else "${prefixAndSuffix.second} ${TimeUnits.DAY.plural(context, absDiff / DAY)}"
                    else -> {
                        if (diff > 0) context.getString(R.string.diff_year_ago) else context.getString(
                            R.string.diff_year_in
                        )
                    }
                }
            }
        }
    }

}
