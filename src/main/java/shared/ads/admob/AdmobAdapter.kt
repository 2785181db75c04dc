/*
 * Wraps Google Mobile Ads behind the calls Ads makes on an AdsAdapter. beginAdapter initialises
 * the SDK and then allows ads; through the listener, that allowance starts the first interstitial
 * load and the app-return loads. Each fullscreen kind holds at most one loaded ad and one load at
 * a time. A show takes the ad out of its field and sets isFullscreenShowing, which refuses every
 * other fullscreen show until onFullscreenClosed clears it and stamps the close time. After an
 * interstitial or rewarded ad closes or fails to show, the next one of that kind is loaded at
 * once; splash ads are not reloaded here.
 */
package shared.ads.admob

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.view.View

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import shared.ads.Ads
import shared.ads.AdsAdapter
import shared.ads.AdsListener
import shared.ads.admob.units.AdAppReturn
import shared.ads.admob.units.AdNativeLayout

/**
 * AdsAdapter over Google Mobile Ads. The repeatable unit is an interstitial shown at most once per
 * repeatable interval (counted from the last closed fullscreen ad) and within Ads' daily limit; the
 * splash unit is an app-open ad, also used for app-return ads; the banner is a native layout on
 * Ads.defaultNativeUnit. Rewarded ads load only with a rewarded unit. Whatever is not shown ends
 * with its completion callback reporting false.
 */
class AdmobAdapter(
    val repeatableUnit: String,
    val splashUnit: String,
    val rewardedUnit: String? = null
) : AdsAdapter
{
    // Set only inside the SDK initialisation callback. Once it is true, beginAdapter completes
    // with true straight away.
    var isBegan = false
        private set

    // Set by beginAdapter; until then onAdsAllowed and updateAppReturnAds do nothing.
    private var appContext: Context? = null
    // 60 000 ms until setRepeatableInterval changes it; setRepeatableInterval(90) gives 90 000.
    private var repeatableIntervalMs = 60 * 1000L
    // elapsedRealtime of the last fullscreen close, so wall-clock changes do not move the timer. 0
    // means no close yet, and then the first interstitial passes the timer at once.
    private var lastFullscreenClosedTime = 0L
    // Shared by interstitial, splash and rewarded ads: set when a show starts, cleared on dismiss
    // or on a failed show.
    private var isFullscreenShowing = false

    private var repeatableAd: InterstitialAd? = null
    private var isRepeatableLoading = false
    // Callbacks parked by withRepeatableReady while a load runs; each runs once, when that load
    // ends.
    private val repeatableReadyWaiters = mutableListOf<() -> Unit>()

    private var splashAd: AppOpenAd? = null
    private var splashLoadComplete: ((Boolean) -> Unit)? = null

    private var rewardedAd: RewardedAd? = null
    private var isRewardedLoading = false

    private var appReturn: AdAppReturn? = null

    // One object is kept so that release removes the same listener onAttached added.
    private val adsListener = object : AdsListener {
        override fun onAdsAllowed() {
            this@AdmobAdapter.onAdsAllowed()
        }

        override fun onAdsStateChanged(isEnabled: Boolean) {
            updateAppReturnAds()
        }
    }

    override fun onAttached()
    {
        Ads.addListener(adsListener)
    }

    override fun beginAdapter(context: Context, onComplete: ((Boolean) -> Unit)?)
    {
        appContext = context.applicationContext
        if (isBegan)
        {
            onComplete?.invoke(true)
            return
        }

        MobileAds.initialize(context) {
            isBegan = true
            // Consent was given before Ads.beginAdapter reached here, so ads may now be shown.
            Ads.allowAds()
            (context.applicationContext as? Application)?.let { tryBeginAppReturn(it, 60 * 4) }
            onComplete?.invoke(true)
        }
    }

    override fun onAdsAllowed()
    {
        appContext?.let { tryBeginRepeatable(it) }
        updateAppReturnAds()
    }

    override fun setRepeatableInterval(sec: Int)
    {
        repeatableIntervalMs = sec * 1000L
    }

    // With an interval of 60 000 and a close at 100 000, the timer is still running at 150 000 (50
    // 000 has passed) and has passed at 160 000.
    private fun isRepeatableTimerPassed(): Boolean
    {
        return lastFullscreenClosedTime == 0L
                || SystemClock.elapsedRealtime() - lastFullscreenClosedTime >= repeatableIntervalMs
    }

    private fun onFullscreenClosed()
    {
        isFullscreenShowing = false
        lastFullscreenClosedTime = SystemClock.elapsedRealtime()
        Ads.onFullscreenClosed()
    }

    // Repeatable (interstitial)

    override fun isRepeatableReady(ignoreTimer: Boolean): Boolean
    {
        return repeatableAd != null && (ignoreTimer || isRepeatableTimerPassed())
    }

    override fun withRepeatableReady(ignoreTimer: Boolean, onReady: (() -> Unit)?)
    {
        if (onReady == null) return
        // Waits only while a load is running; a finished load, loaded or not, runs onReady.
        if (isRepeatableReady(ignoreTimer) || !isRepeatableLoading) onReady()
        else repeatableReadyWaiters.add(onReady)
    }

    // The waiters are copied and cleared before they run, so a waiter that adds to the list does
    // not disturb the iteration.
    private fun onRepeatableLoadEnded()
    {
        isRepeatableLoading = false
        val waiters = repeatableReadyWaiters.toList()
        repeatableReadyWaiters.clear()
        waiters.forEach { it() }
    }

    override fun tryBeginRepeatable(context: Context)
    {
        // Returns early while an ad is held or a load runs, so at most one interstitial is loaded
        // or loading.
        if (repeatableAd != null || isRepeatableLoading || !Ads.isCanLoad(true)) return
        isRepeatableLoading = true
        InterstitialAd.load(context, repeatableUnit, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                repeatableAd = ad
                onRepeatableLoadEnded()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                onRepeatableLoadEnded()
            }
        })
    }

    override fun tryShowRepeatable(
        activity: Activity,
        ignoreTimer: Boolean,
        onShowed: (() -> Unit)?,
        onComplete: ((Boolean) -> Unit)?
    ): Boolean
    {
        // A refused show still asks for a load, which does nothing if an ad is already held or
        // loading. It reports false both through onComplete and through the return value.
        val ad = repeatableAd
        if (ad == null || isFullscreenShowing || !Ads.isCanShow || !Ads.isInterCanShowInDay()
            || !(ignoreTimer || isRepeatableTimerPassed()))
        {
            tryBeginRepeatable(activity)
            onComplete?.invoke(false)
            return false
        }

        // Clearing the field before show means each loaded interstitial is shown at most once.
        repeatableAd = null
        isFullscreenShowing = true
        // The callback is attached before show so that no event of this show is missed.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                Ads.onFullscreenShowed()
                Ads.onInterstitialShowed()
                onShowed?.invoke()
            }

            // onFullscreenClosed runs before the caller's onComplete, so the flag and close time
            // are already updated if the caller tries another show.
            override fun onAdDismissedFullScreenContent() {
                onFullscreenClosed()
                onComplete?.invoke(true)
                tryBeginRepeatable(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                onFullscreenClosed()
                onComplete?.invoke(false)
                tryBeginRepeatable(activity)
            }
        }
        // These begin events fire before show; the showed events fire only when the SDK reports
        // the content on screen.
        Ads.onFullscreenBeginShow()
        Ads.onInterstitialBeginShow()
        ad.show(activity)
        return true
    }

    override fun releaseRepeatable()
    {
        repeatableAd = null
        repeatableReadyWaiters.clear()
    }

    // Splash (app open)

    override fun tryBeginSplash(context: Context, onComplete: ((Boolean) -> Unit)?)
    {
        if (!Ads.isCanLoad(true))
        {
            onComplete?.invoke(false)
            return
        }
        // Only one pending splash completion is kept. Each load callback reads it and clears it,
        // so the completion runs at most once. After releaseSplash, a late result is dropped and
        // its ad is not stored.
        splashLoadComplete = onComplete
        AppOpenAd.load(context, splashUnit, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // A released splash no longer waits for its ad.
                val complete = splashLoadComplete ?: return
                splashLoadComplete = null
                splashAd = ad
                complete(true)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                val complete = splashLoadComplete ?: return
                splashLoadComplete = null
                complete(false)
            }
        })
    }

    // Returns nothing and begins no new splash load; the result comes only through onComplete.
    override fun tryShowSplash(activity: Activity, onComplete: ((Boolean) -> Unit)?)
    {
        val ad = splashAd
        if (ad == null || isFullscreenShowing || !Ads.isCanShow)
        {
            onComplete?.invoke(false)
            return
        }

        splashAd = null
        isFullscreenShowing = true
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                Ads.onFullscreenShowed()
            }

            override fun onAdDismissedFullScreenContent() {
                onFullscreenClosed()
                onComplete?.invoke(true)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                onFullscreenClosed()
                onComplete?.invoke(false)
            }
        }
        Ads.onFullscreenBeginShow()
        ad.show(activity)
    }

    override fun releaseSplash()
    {
        splashAd = null
        splashLoadComplete = null
    }

    // Rewarded

    override fun tryBeginRewarded(context: Context)
    {
        // Without a rewarded unit nothing ever loads, so tryShowRewarded always reports (false,
        // false).
        val unit = rewardedUnit ?: return
        if (rewardedAd != null || isRewardedLoading || !Ads.isCanLoad(true)) return
        isRewardedLoading = true
        RewardedAd.load(context, unit, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                isRewardedLoading = false
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isRewardedLoading = false
            }
        })
    }

    override fun tryShowRewarded(activity: Activity, onComplete: ((Boolean, Boolean) -> Unit)?): Boolean
    {
        val ad = rewardedAd
        if (ad == null || isFullscreenShowing || !Ads.isCanShow)
        {
            tryBeginRewarded(activity)
            onComplete?.invoke(false, false)
            return false
        }

        rewardedAd = null
        isFullscreenShowing = true
        // The reward listener passed to show sets this. At dismiss, onComplete gets (true, true)
        // only if the reward was earned; otherwise it gets (true, false).
        var isRewarded = false
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                Ads.onFullscreenShowed()
            }

            override fun onAdDismissedFullScreenContent() {
                onFullscreenClosed()
                onComplete?.invoke(true, isRewarded)
                tryBeginRewarded(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                onFullscreenClosed()
                onComplete?.invoke(false, false)
                tryBeginRewarded(activity)
            }
        }
        Ads.onFullscreenBeginShow()
        ad.show(activity) { isRewarded = true }
        return true
    }

    // App return

    override fun tryBeginAppReturn(app: Application, expireTimeMinutes: Int)
    {
        // Only the first call builds an AdAppReturn on the splash unit. Later calls are ignored,
        // including calls with another expire time.
        if (appReturn != null) return
        appReturn = AdAppReturn(splashUnit, expireTimeMinutes).also {
            it.initToApp(app)
            it.tryLoad(app)
        }
    }

    override fun updateAppReturnAds()
    {
        // AdAppReturn checks the pause and the gate itself when it shows; here it only loads.
        val context = appContext ?: return
        if (!Ads.appReturnPausedByLifecycle) appReturn?.tryLoad(context)
    }

    // Banner

    override fun getBannerView(context: Context): View?
    {
        // The banner check calls isCanLoad without the true that the fullscreen loads pass. A null
        // result means no banner, which callers must handle.
        if (!Ads.isCanLoad()) return null
        return AdNativeLayout(context)
    }

    // Held ads, the pending splash completion and the repeatable waiters are dropped without being
    // called. appReturn is nulled, so a later tryBeginAppReturn can build a new one. isBegan stays
    // true.
    override fun release()
    {
        Ads.removeListener(adsListener)
        releaseSplash()
        releaseRepeatable()
        rewardedAd = null
        appReturn?.release()
        appReturn = null
    }
}
