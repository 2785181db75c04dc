/*
 * Checks that dayInWeek moves a date to a day of its Monday-based week, day 0 by default, and
 * keeps the time of day.
 */
package shared

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import shared.TimeUtils.dayInWeek

class TimeUtilsTest {

    /**
     * clear() zeroes the seconds and milliseconds, so two dates built here compare equal.
     */
    private fun date(day: Int) = Calendar.getInstance().apply { clear(); set(2024, Calendar.MAY, day, 10, 30) }.time

    @Test
    fun dayInWeekCountsFromThisWeeksMondayKeepingTheTime() {
        // 15 May 2024 is a Wednesday, 19 May a Sunday.
        assertEquals(date(13), date(15).dayInWeek())
        assertEquals(date(17), date(15).dayInWeek(4))
        assertEquals("a Sunday moves on to the next Monday", date(20), date(19).dayInWeek())
    }
}
