/*
 * Checks DiscountPaywall's one-day discount stored under "end" in the "discount" shared
 * preferences. It is inactive with no end, startDiscount sets the end a day ahead, a running
 * discount keeps its end, and an expired one starts over. The test writes "end" directly to set up
 * the running and expired cases.
 */
package shared.onboardPaywall._old

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscountPaywallTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("discount", Context.MODE_PRIVATE)
    /**
     * One day in milliseconds: 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L

    @Test
    fun discountRunsForADayAndStartsOverOnlyOnceExpired() {
        assertFalse(DiscountPaywall.isDiscountPaywallActive(context))

        val before = System.currentTimeMillis()
        DiscountPaywall.startDiscount(context)
        val end = DiscountPaywall.getDiscountEndTime(context)
        // The end must fall between the clock before and after the call, each plus one day.
        assertTrue(end in before + day..System.currentTimeMillis() + day)
        assertTrue(DiscountPaywall.isDiscountPaywallActive(context))

        val running = System.currentTimeMillis() + 1_000
        // commit writes at once, so the next read sees this value.
        prefs.edit().putLong("end", running).commit()
        DiscountPaywall.startDiscount(context)
        assertEquals("a running discount keeps its end", running, DiscountPaywall.getDiscountEndTime(context))

        // One millisecond in the past already counts as expired.
        prefs.edit().putLong("end", System.currentTimeMillis() - 1).commit()
        assertFalse(DiscountPaywall.isDiscountPaywallActive(context))
        DiscountPaywall.startDiscount(context)
        assertTrue(DiscountPaywall.isDiscountPaywallActive(context))
    }
}
