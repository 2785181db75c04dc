/*
 * Checks two ads rules under Robolectric: while a session built by AppAds is held by an activity,
 * Ads follows the premium flag, turning ads off while premium and on again after, and Prefs sets
 * the daily impression count back to zero once performTimeLastSession runs with no session stamp
 * stored.
 */
package app

import android.app.Activity
import app.utils.Prefs
import com.p.inemu.premium.Premium
import com.p.inemu.session.Session
import com.p.inemu.session.SessionContextCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import shared.ads.Ads
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppAdsTest {

    /**
     * Each context gets its own AppAds session, which starts when the activity is added as a
     * holder.
     */
    private val creator = SessionContextCreator<Session> { ctx -> AppAds(ctx) }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun tearDown() {
        // Resets premium and drops the holder so the next test starts free and with no session.
        Premium.setPremium(false)
        creator.removeHolder(activity)
        // Advancing the looper clock runs any delayed main-thread work before the next test.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
    }

    @Test
    fun premiumTurnsAdsOffAndBackOn() {
        Premium.setPremium(false)
        creator.addHolder(activity)
        assertTrue(Ads.isAdsEnabled)

        Premium.setPremium(true)
        assertTrue(Ads.isDisabledByPremium)
        assertFalse(Ads.isCanLoad(true))

        Premium.setPremium(false)
        assertEquals(true, Ads.isAdsEnabled)
    }

    @Test
    fun aMissingSessionStampCountsAsAnotherDayAndResetsTheDailyAdCounter() {
        // Three impressions counted before the session stamp is handled; the stamp must bring them
        // to zero.
        Prefs.countAdsImpressions(activity, 3)

        Prefs.performTimeLastSession(activity)

        assertEquals(0L, Prefs.countAdsImpressions(activity))
    }
}
