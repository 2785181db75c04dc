/*
 * Checks that the remote config fetch started by the first session holder spreads its values: the
 * server values seeded in Firebase.remoteConfig must reach AppRC's texts, the limits in Ads and a
 * withRemote callback. The creator connects each AppRC to an AppAds so fetched values can reach
 * Ads, and the test idles the main looper until the fetch, done on another thread, has been
 * applied.
 */
package app

import android.app.Activity
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.p.inemu.session.Session
import com.p.inemu.session.SessionContextCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import shared.ads.Ads
import shared.ads.admob.AdmobAdapter

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppRCTest {

    /**
     * connectSession links this AppRC to the AppAds built for the same context.
     */
    private val creator = SessionContextCreator<Session> { ctx -> AppRC(ctx).also { it.connectSession(AppAds(ctx)) } }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun tearDown() {
        // Clears the seeded server values so the next test fetches none of them.
        Firebase.remoteConfig.serverValues.clear()
        creator.removeHolder(activity)
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS)
    }

    /** Idles the main thread while the fetch runs on its IO thread, until [done] or ten seconds. */
    private fun idleUntil(done: () -> Boolean) {
        // Each pass runs posted main tasks and sleeps 5 ms, so the fetch thread can deliver its
        // result.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    @Test
    fun theFirstActivityFetchesAndTheFetchedValuesReachTextsAdsAndWaitingCode() {
        Firebase.remoteConfig.serverValues["onboard_paywall_texts"] = """{"en":{"title":"Read it all"}}"""
        Firebase.remoteConfig.serverValues["number_ads_impressions"] = "3"
        Firebase.remoteConfig.serverValues["ads_delay_sec"] = "30"
        var waited = 0
        // Registered before any fetch; the test expects it to run exactly once, after the values
        // arrive.
        AppRC.withRemote { waited++ }

        creator.addHolder(activity)
        // Right after the holder is added the adapter is already set while the texts are still
        // null, so texts appear only after the fetch.
        assertEquals(AdmobAdapter::class, Ads.adsAdapter::class)
        assertNull(AppRC.onboardPaywallTexts)
        // Waits for both values, so the asserts below run only after the texts and the ads values
        // have both been applied.
        idleUntil { AppRC.onboardPaywallTexts != null && Ads.repeatableInterval == 30 }

        assertEquals(1, waited)
        assertEquals("Read it all", AppRC.onboardPaywallTexts?.getString("title", "en"))
        // The seeded number_ads_impressions of 3 becomes the daily interstitial limit, and
        // ads_delay_sec of 30 becomes repeatableInterval.
        assertEquals(3, Ads.interstitialShowsInDayLimit)
        assertEquals(30, Ads.repeatableInterval)
    }
}
