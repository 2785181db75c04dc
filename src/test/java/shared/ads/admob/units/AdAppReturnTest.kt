/*
 * Checks the app-open unit AdAppReturn when loads never fill. Nothing shows and the completion is
 * not called, the unfilled load clears its loading flag so the next call requests again, and no
 * request is made while premium disables ads. AppOpenAd.loadCount counts requests process-wide, so
 * the test compares against the value read before it starts.
 */
package shared.ads.admob.units

import android.app.Activity
import com.google.android.gms.ads.appopen.AppOpenAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import shared.ads.Ads

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdAppReturnTest {

    @After
    fun tearDown() {
        Ads.isDisabledByPremium = false
        Ads.release()
    }

    @Test
    fun tryLoadLeavesNoAdSoNothingShowsAndTheNextCallLoadsAgain() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Ads.init(app)
        Ads.allowAds()
        val appReturn = AdAppReturn("unit")
        val before = AppOpenAd.loadCount

        appReturn.tryLoad(app)
        ShadowLooper.idleMainLooper()
        var completed = false
        // tryShow finds no ad and starts another load instead of showing.
        appReturn.tryShow(activity) { completed = true }
        ShadowLooper.idleMainLooper()

        assertFalse(completed)
        assertFalse(appReturn.isShowingAd)
        // One request from tryLoad and one from tryShow gives before + 2.
        assertEquals("the unfilled load cleared its flag, so tryShow loaded again", before + 2, AppOpenAd.loadCount)

        Ads.isDisabledByPremium = true
        appReturn.tryLoad(app)
        // The count is unchanged because tryLoad made no request.
        assertEquals("no request while ads are disabled", before + 2, AppOpenAd.loadCount)
    }
}
