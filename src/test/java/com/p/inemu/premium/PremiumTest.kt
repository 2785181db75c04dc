/*
 * Checks that Premium loads a stored purchase, writes changes back to the "premium" preferences,
 * and tells listeners only when the state really changes.
 */
package com.p.inemu.premium

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PremiumTest {

    @Test
    fun storedStateIsLoadedAndChangesAreStoredAndHeard() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("premium", Context.MODE_PRIVATE)
        // Premium is process-wide state, so the test sets it to false here and again at its end,
        // so that no other test starts with premium on.
        Premium.setPremium(false)
        val heard = mutableListOf<Boolean>()
        val listener = object : PremiumListener {
            override fun onPremiumChanged(isPremium: Boolean, isPremiumForTime: Boolean) { heard += isPremium }
        }
        Premium.addListener(listener)

        // a purchase stored by an earlier run
        prefs.edit().putBoolean("isPremium", true).commit()
        // first reads the stored flag, which turns premium on, so the listener hears true.
        Premium.first(context)
        assertTrue(Premium.isPremium())

        Premium.setPremium(false)
        // The second false is no change, so the listener hears false only once and the stored flag
        // is now false.
        Premium.setPremium(false)
        assertFalse(prefs.getBoolean("isPremium", true))
        assertEquals("told on each change only", listOf(true, false), heard)

        Premium.removeListener(listener)
        // A removed listener hears nothing more.
        Premium.setPremium(true)
        assertEquals(listOf(true, false), heard)

        val now = mutableListOf<Boolean>()
        Premium.addListener(object : PremiumListener {
            override fun onPremiumChanged(isPremium: Boolean, isPremiumForTime: Boolean) { now += isPremium }
        }, true)
        assertEquals("notifyNow tells the current state at once", listOf(true), now)
        Premium.setPremium(false)
    }
}
