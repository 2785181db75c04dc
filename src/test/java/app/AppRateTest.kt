/*
 * Starts ActivityMain with mounted external storage, sets the session's rate timer one short of
 * rateShowTimeNeed and lets one tick pass. On the first run the dialog must be found under the
 * "rateDialog" tag and isFirstShow in the "rate" prefs must turn false; once isRateDone is stored,
 * a fresh session must show nothing.
 */
package app

import android.content.Context
import android.os.Environment
import android.os.Looper
import app.ui.activity.ActivityMain
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import shared.rate.RateDialog

/** The rate dialog comes by its timer on the main screen, once, and not once the user has rated. */
@RunWith(RobolectricTestRunner::class)
class AppRateTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = App.session.destroySession()

    private fun mainWithTimerAlmostDone(): ActivityMain {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowEnvironment.addExternalDir("sdcard")
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        val rate = AppSession.inst()!!.rate
        // One below the need, so a single timer tick reaches it.
        rate.rateShowTime = rate.rateShowTimeNeed - 1
        // the timer ticks on its own thread once a second, then posts to the main looper
        Thread.sleep(1_500)
        // Runs the work the tick posted to the main looper, which shows the dialog.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun theTimerShowsTheRateDialogOnMainUnlessRated() {
        val main = mainWithTimerAlmostDone()
        assertNotNull(main.supportFragmentManager.findFragmentByTag("rateDialog") as? RateDialog)
        assertFalse(app.getSharedPreferences("rate", Context.MODE_PRIVATE).getBoolean("isFirstShow", true))
        // Ends the session so the second activity builds a new one that reads the prefs.
        App.session.destroySession()

        // commit writes at once, so the flag is stored before the next activity starts.
        app.getSharedPreferences("rate", Context.MODE_PRIVATE).edit().putBoolean("isRateDone", true).commit()
        assertNull(mainWithTimerAlmostDone().supportFragmentManager.findFragmentByTag("rateDialog"))
    }
}
