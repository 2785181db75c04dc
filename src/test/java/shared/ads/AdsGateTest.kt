/*
 * Drives the global Ads object through consent, begin, loading, interstitial and rewarded shows,
 * and the premium switch-off, using an AdmobAdapter under Robolectric. setUp marks consent as
 * granted, initializes Ads, and installs the adapter and a listener that records every event as a
 * string, so tests can assert the exact order of notifications. tearDown resets consent, the fill
 * flag and premium, then releases Ads, because all of them are process-wide. Each asynchronous
 * step is finished by idling the main looper before asserting.
 */
package shared.ads

import android.app.Activity
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import shared.ads.admob.AdmobAdapter
import shared.consent.PrivacyStatus
import shared.consent.UmpConsent
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdsGateTest {

    private lateinit var activity: Activity
    /**
     * Listener events in arrival order, such as "showed" or "enabled false".
     */
    private val events = mutableListOf<String>()
    private val listener = object : AdsListener {
        override fun onAdsStateChanged(isEnabled: Boolean) { events += "enabled $isEnabled" }
        override fun onInterstitialDailyLimit() { events += "daily limit" }
        override fun onInterstitialShowed() { events += "showed" }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // beginAdapter reads this status; without canRequestAds it reports failure, as the last
        // test shows.
        UmpConsent.lastPrivacyStatus = PrivacyStatus(canRequestAds = true)
        Ads.init(RuntimeEnvironment.getApplication())
        Ads.setAdapter(AdmobAdapter(repeatableUnit = "repeatable", splashUnit = "splash"))
        Ads.addListener(listener)
        // The tests advance the looper by 60 seconds to get past this interval.
        Ads.repeatableInterval = 60
        Ads.interstitialShowsInDayLimit = 15
        Ads.isDisabledByPremium = false
    }

    @After
    fun tearDown() {
        InterstitialAd.fillForTest = false
        UmpConsent.lastPrivacyStatus = PrivacyStatus()
        Ads.isDisabledByPremium = false
        Ads.release()
    }

    /**
     * Begins the adapter and runs the main looper so the callback fires; the test fails unless the
     * callback reported success.
     */
    private fun begin() {
        var began: Boolean? = null
        Ads.beginAdapter(activity) { _, ok -> began = ok }
        ShadowLooper.idleMainLooper()
        assertEquals(true, began)
    }

    /**
     * Returns null when the completion never ran, so a test can tell "not shown" (false) apart
     * from "no answer".
     */
    private fun show(ignoreTimer: Boolean = false): Boolean? {
        var shown: Boolean? = null
        Ads.tryShowRepeatable(activity, ignoreTimer) { shown = it }
        ShadowLooper.idleMainLooper()
        return shown
    }

    @Test
    fun withNoFillEveryCompletionReportsNothingShown() {
        begin()
        assertTrue("begun SDK allows ads", Ads.isAdsAllowed)

        var ready = false
        // The waiter is run once the load ends, even when the load brings no ad.
        Ads.adsAdapter.withRepeatableReady(true) { ready = true }
        var splash: Boolean? = null
        Ads.adsAdapter.tryBeginSplash(activity) { splash = it }
        ShadowLooper.idleMainLooper()
        assertTrue("waiters run when the load ends unfilled", ready)
        assertEquals(false, splash)

        var splashShown: Boolean? = null
        Ads.adsAdapter.tryShowSplash(activity) { splashShown = it }
        var rewarded: Pair<Boolean, Boolean>? = null
        // tryShowRewarded returns false at once, and its callback gets shown and rewarded both
        // false.
        assertFalse(Ads.tryShowRewarded(activity) { s, r -> rewarded = s to r })
        assertEquals(false, splashShown)
        assertEquals(false to false, rewarded)
        assertEquals(false, show(ignoreTimer = true))
    }

    @Test
    fun repeatableWaitsForTheIntervalAndStopsAtTheDailyLimit() {
        // fillForTest makes loads fill, and a limit of 2 lets exactly two shows pass.
        InterstitialAd.fillForTest = true
        Ads.interstitialShowsInDayLimit = 2
        begin()
        // Lets the loading work posted during begin finish before the first show.
        ShadowLooper.idleMainLooper()

        assertEquals(true, show())
        // No time has passed since the first show, so the interval blocks this one.
        assertEquals("within the interval", false, show())
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        assertEquals(true, show())
        assertEquals(2, Ads.getInterAdsShowsInDayCount())
        // The limit is reported during the second show, before that show's own "showed".
        assertEquals(listOf("showed", "daily limit", "showed"), events)

        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        // Skipping the timer does not skip the daily count.
        assertEquals("daily limit reached", false, show(ignoreTimer = true))
    }

    @Test
    fun premiumTurnsAdsOff() {
        InterstitialAd.fillForTest = true
        begin()
        ShadowLooper.idleMainLooper()
        assertTrue(Ads.adsAdapter.isRepeatableReady(true))

        // Setting the flag notifies listeners at once with enabled false.
        Ads.isDisabledByPremium = true
        assertEquals(listOf("enabled false"), events)
        assertEquals(false, show(ignoreTimer = true))

        // Once premium is off again, the loaded ad shows without a new begin.
        Ads.isDisabledByPremium = false
        assertEquals(true, show(ignoreTimer = true))
    }

    @Test
    fun withoutConsentTheAdapterIsNotBegun() {
        // The default PrivacyStatus lacks the canRequestAds granted in setUp, so begin reports
        // false.
        UmpConsent.lastPrivacyStatus = PrivacyStatus()
        var began: Boolean? = null
        Ads.beginAdapter(activity) { _, ok -> began = ok }
        ShadowLooper.idleMainLooper()
        assertEquals(false, began)
        assertFalse(Ads.isAdsAllowed)
    }
}
