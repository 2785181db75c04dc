/*
 * Runs the splash flow. On first creation it reads the onboarding flag and the premium and
 * currency state, then either opens the main screen directly or runs consent, ad startup and an
 * optional splash ad before moving on. Each async callback re-checks the cancelled and navigation
 * flags and the weakly held activity, and cancels if the activity is gone, destroyed, finishing or
 * not in the foreground. toNext chooses onboarding, main, or a repeatable ad followed by main.
 * toOnboard and toMain set isToNextComplete, so navigation happens at most once per ViewModel.
 */
package app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import app.App
import app.AppIap
import app.splashMs
import app.umpSkipMs
import com.p.inemu.premium.Premium
import com.p.inemu.ui.fadeIn
import java.lang.ref.WeakReference
import shared.ads.Ads
import shared.ads.AdsAdapter
import shared.consent.PrivacyStatus
import shared.consent.UmpConsent
import shared.onboardPaywall.OnboardsPaywalls
import shared.utils.event

class ActivitySplashViewModel : ViewModel() {

    /**
     * Set only by cancel and onCleared and never reset, so once true every entry point returns
     * early.
     */
    var cancelled = false
    /**
     * Held weakly so the ViewModel does not keep the activity alive. A null get() makes the flow
     * methods cancel.
     */
    private var activityWeak = WeakReference<ActivitySplash?>(null)

    var showSystemSplash = true

    var isLogoHided = false

    private var isStarted = false
    var isToNextStarted = false
    var isToNextComplete = false

    var isOnb = false
    var isOnbShowed = false
    var isSecondPaywall = false

    val handler = Handler(Looper.getMainLooper())
    var toNextTimerRunnable: Runnable
    var toNextTimerEnabled = true

    var appOpenShowed = false
    var adShowed = false

    var newIntent: Intent? = null

    init {
        // The flag is checked when the runnable runs, so a callback that fires after
        // cancelToNextTimer does nothing.
        toNextTimerRunnable = Runnable {
            if (toNextTimerEnabled) toNext()
        }
    }

    fun onCreate(activity: ActivitySplash) {
        if (cancelled) return
        this.activityWeak = WeakReference(activity)

        // The ViewModel outlives activity recreation. A later onCreate refreshes the reference but
        // does not restart the flow.
        if (isToNextStarted || isToNextComplete) return
        if (isStarted) return
        isStarted = true

        // True when "isDone" is missing or false.
        isOnb = !activity.getSharedPreferences("onboarding", Context.MODE_PRIVATE).getBoolean("isDone", false)

        // Users still onboarding go to consent. A banned currency goes to main. Non-premium users
        // go to consent, and premium users go to main.
        if (isOnb) startUmp()
        else if (AppIap.isBannedCurrency()) toMain()
        else if (Premium.isPremium().not()) startUmp()
        else toMain()
    }

    fun setActivityReference(activity: ActivitySplash) {
        if (this.activityWeak.get() == null) this.activityWeak = WeakReference(activity)
    }

    private fun startUmp() {
        if (cancelled || isToNextStarted || isToNextComplete) return
        val activity = activityWeak.get()
        if (activity == null) return cancel()
        // The first callback hides the system splash and starts the fallback animation, or cancels
        // if the activity is gone. Completion goes to onUmpComplete.
        UmpConsent(activity).tryConsent(
            umpSkipMs,
            {
                showSystemSplash = false
                if (activityWeak.get() == null) cancel()
                activityWeak.get()?.startOldSplashAnim()
            },
            {},
            ::onUmpComplete,
        )
    }

    private fun onUmpComplete(status: PrivacyStatus) {
        if (cancelled || isToNextStarted || isToNextComplete) return
        val activity = activityWeak.get()
        if (activity == null) return cancel()
        if (activity.isDestroyed || activity.isFinishing || activity.isForeground.not()) return cancel()

        // Without ad consent, ads are skipped entirely.
        if (status.canRequestAds.not()) return toNext()
        activity.startOldSplashAnim()
        // Caps the wait for ads at splashMs, after which the timer calls toNext.
        startToNextTimer()

        Ads.beginAdapter(activity, ::onAdsBegan)
        App.session.inst?.firebaseAnalytics?.setAnalyticsCollectionEnabled(status.canRequestAds)
    }

    private fun onAdsBegan(adapter: AdsAdapter, isSuccess: Boolean) {
        if (cancelled || isToNextStarted || isToNextComplete) return
        val activity = activityWeak.get()
        if (activity == null) return cancel()
        if (activity.isDestroyed || activity.isFinishing || activity.isForeground.not()) return cancel()

        adapter.tryBeginRepeatable(activity)

        // Onboarding users get no splash ad. They wait for the onboard products and a ready
        // repeatable ad, then call toNext.
        if (isOnb) startOnboard()
        else adapter.tryBeginSplash(activity) { isAdLoaded ->
            if (isAdLoaded) onSplashAdLoaded(adapter) else toNext()
        }
    }

    private fun startOnboard() {
        App.session.inst?.iap?.withRemoteAndProductsFor("onboard") {
            Ads.adsAdapter.withRepeatableReady(true) { toNext() }
        }
    }

    private fun onSplashAdLoaded(adapter: AdsAdapter) {
        if (cancelled || isToNextStarted || isToNextComplete) return
        val activity = activityWeak.get()
        if (activity == null) return cancel()
        if (activity.isDestroyed || activity.isFinishing || activity.isForeground.not()) return cancel()

        // A loaded ad takes over, so the fallback timer must not navigate while the ad is on
        // screen.
        cancelToNextTimer()
        showSystemSplash = false
        activity.hideLogo()
        isLogoHided = true
        adShowed = true

        adapter.tryShowSplash(activity) { isShowed ->
            adShowed = isShowed
            appOpenShowed = isShowed
            // Two delayed attempts are made. Whichever first passes the guards navigates, and the
            // other returns early because toNext ends with cancel().
            handler.postDelayed({ toNext() }, 100L)
            handler.postDelayed({ toNext() }, 1_000L)
        }
    }

    fun toNext() {
        if (cancelled || isToNextStarted || isToNextComplete) return
        val activity = activityWeak.get()
        if (activity == null) return cancel()
        if (activity.isDestroyed || activity.isFinishing || activity.isForeground.not()) return cancel()

        if (isOnb && isOnbShowed.not()) toOnboard()
        else if (isSecondPaywall) toMain()
        else {
            // When no app-open ad was shown, a repeatable ad is tried before main.
            if (appOpenShowed.not()) {
                adShowed = true
                Ads.tryShowRepeatable(activity, true) { isShowed ->
                    adShowed = isShowed
                    toMain()
                }
            } else toMain()
        }
        // Runs while the repeatable-ad callback may still be pending. That callback still works
        // because toMain checks only the activity state and isToNextComplete, not cancelled.
        cancel()
    }

    private fun toOnboard() {
        val activity = activityWeak.get() ?: return
        if (activity.isDestroyed || activity.isFinishing || isToNextComplete) return
        // Set before launching, so a second caller returns.
        isToNextComplete = true
        event("first_start")
        OnboardsPaywalls.showOnboard(activity)
        activity.finishAffinity()
    }

    private fun toMain() {
        val activity = activityWeak.get() ?: return
        if (activity.isDestroyed || activity.isFinishing || isToNextComplete) return
        isToNextComplete = true
        showSystemSplash = false

        val options = fadeIn(activity)
        val extras = activity.intent?.extras

        val intent = Intent(activity, ActivityMain::class.java)
        // Launch extras are forwarded to ActivityMain.
        if (extras != null) intent.putExtras(extras)
        activity.startActivity(intent, options)
        activity.finishAffinity()
    }

    fun startToNextTimer() {
        toNextTimerEnabled = true
        // Removing the old callback first keeps at most one pending timer when restarted.
        handler.removeCallbacks(toNextTimerRunnable)
        handler.postDelayed(toNextTimerRunnable, splashMs)
    }

    fun cancelToNextTimer() {
        toNextTimerEnabled = false
        handler.removeCallbacks(toNextTimerRunnable)
    }

    fun cancelAd() {
        Ads.adsAdapter.releaseSplash()
    }

    /**
     * Ends the flow permanently: it stops the timer, releases the splash ad and notifies the
     * activity.
     */
    fun cancel() {
        showSystemSplash = false
        cancelled = true
        activityWeak.get()?.cancelled()
        cancelToNextTimer()
        cancelAd()
    }

    /**
     * Mirrors cancel, but clears the reference instead of notifying the activity.
     */
    override fun onCleared() {
        super.onCleared()
        showSystemSplash = false
        cancelled = true
        activityWeak.clear()
        cancelToNextTimer()
        cancelAd()
    }
}
