/*
 * Finds a day of the current week, counted from Monday.
 */
package shared

import java.util.Calendar
import java.util.Date

object TimeUtils {
    fun dayInWeek(dayInWeek: Int = 0): Date = Date().dayInWeek(dayInWeek)

    fun Date.dayInWeek(dayInWeek: Int = 0): Date {
        val cal = Calendar.getInstance()
        cal.time = this
        // DAY_OF_WEEK counts Sunday as 1, so Wednesday (4) moves back 2 days to Monday. The time
        // of day is kept.
        cal.add(Calendar.DATE, -(cal.get(Calendar.DAY_OF_WEEK) - 2))
        cal.add(Calendar.DATE, dayInWeek)
        return cal.time
    }

}
