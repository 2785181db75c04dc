/*
 * Checks that the launcher screen opens the main screen once onboarding is marked done. The helper
 * starts the splash activity with the package's launch intent and records the first activity it
 * starts, and tearDown destroys the shared app session so no session carries over to the next
 * test.
 */
package app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.App
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivitySplashTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = App.session.destroySession()

    /** Starts the launcher screen and runs its timers until it opens the next screen. */
    private fun nextScreen(): String {
        Robolectric.buildActivity(ActivitySplash::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        var next: Intent? = null
        var waited = 0
        // This allows up to 200 steps of 100 ms, about 20 seconds of looper time for the splash
        // timers, before the helper returns "nothing".
        while (next == null && waited++ < 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(app).nextStartedActivity
        }
        return next?.component?.className ?: "nothing"
    }

    @Test
    fun laterRunGoesToMain() {
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("isDone", true).commit()
        assertEquals(ActivityMain::class.java.name, nextScreen())
    }
}
