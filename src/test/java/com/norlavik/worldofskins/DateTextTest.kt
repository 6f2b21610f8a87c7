/*
 * Checks DateManager.humanizeDiff on eleven ages from half a second to over a year, past and
 * future, measured from a fixed instant so the clock never matters.
 */
package com.norlavik.worldofskins

import com.norlavik.worldofskins.data.managers.DateManager
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DateTextTest {
    @Test
    fun ageOfADateReadsInTheRightUnit() {
        val dates = DateManager(RuntimeEnvironment.getApplication())
        val now = Date(1_000_000_000_000)
        // A negative ms puts the date after now, which reads in the future form: -3 days gives in
        // 3 days.
        fun ago(ms: Long) = dates.humanizeDiff(now, Date(now.time - ms))
        assertEquals(
            listOf("just now", "a few seconds ago", "a minute ago", "5 minutes ago", "an hour ago", "3 hours ago",
                "a day ago", "12 days ago", "in 3 days", "more than a year ago", "in more than a year"),
            listOf(ago(500), ago(30_000), ago(70_000), ago(300_000), ago(3_600_000), ago(3 * 3_600_000L),
                ago(25 * 3_600_000L), ago(12 * 86_400_000L), ago(-3 * 86_400_000L),
                ago(400 * 86_400_000L), ago(-400 * 86_400_000L)))
    }
}
