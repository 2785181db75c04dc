/*
 * Loads an app open ad and shows it when the app process returns to the foreground. initToApp
 * registers activity callbacks that weakly remember the latest started activity, plus a process
 * lifecycle observer whose onStart passes that activity to tryShow. tryShow shows the cached ad
 * only if isCanShow passes, and calls tryLoad either right away or after the ad closes. The
 * isLoadingAd and isShowingAd flags stop loads and shows from overlapping, and release undoes the
 * registrations and blocks further use.
 */
package shared.ads.admob.units

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.lang.ref.WeakReference
import java.util.Date

import shared.ads.Ads

/**
 * @desc : App return 광고(App open v1)을 지원.
 * */

class AdAppReturn(
    val adUnit: String,
    val expireTimeMinutes: Int = 60 * 4
) {

    val logTag = "Ad.AppReturn"
    var isShowingAd = false
    private var isLoadingAd = false
    private var appOpenAd: AppOpenAd? = null
    /**
     * Epoch milliseconds when the current ad finished loading; it stays 0 before the first load,
     * but needLoadNew reloads anyway because appOpenAd is null then.
     */
    private var loadTime: Long = 0
    private var processLifecycle: Lifecycle? = null
    /**
     * Held weakly so remembering the last started activity does not keep it alive.
     */
    private var weakActivity = WeakReference<Activity>(null)
    private var released = false
    private var app: Application? = null


    /**
     * A released instance ignores this call, so it cannot register again.
     */
    fun initToApp(app: Application) {
        if (released) return // 해제 상태에서 신규 진입방지.
        this.app = app
        app.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        processLifecycle = ProcessLifecycleOwner.get().lifecycle
        processLifecycle?.addObserver(lifecycleObserver)
    }


    // 포그라운드, lifecycle => start 될때.
    val lifecycleObserver = object : DefaultLifecycleObserver {
        // Fires when the whole process comes to the foreground; with no remembered activity
        // nothing is shown.
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            val activity = weakActivity.get() ?: return
            tryShow(activity)
        }
    }


    // Activity start 될때 붙여줌.
    val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            // While an ad is showing, newly started activities are not remembered, so the activity
            // shown before the ad stays the show target.
            if (isShowingAd.not()) weakActivity = WeakReference(activity)
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Clears only when the destroyed activity is the remembered one.
            if (activity == weakActivity.get()) weakActivity.clear()
        }
    }


    fun tryLoad(context: Context) {
        // Loading needs both Ads' permission and either no cached ad or an expired one.
        val isAdConditionPassed = Ads.isCanLoad(true)
        val needLoadNew = needLoadNew()
        val canLoad = isAdConditionPassed && needLoadNew
        if (canLoad) load(context)
    }


    private fun load(context: Context) {
        // Prevents a second request while one is in flight; both load callbacks clear the flag, so
        // a failure allows a retry.
        if (isLoadingAd) return
        isLoadingAd = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            context, adUnit, request, object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                    loadTime = Date().time
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoadingAd = false
                }
            }
        )
    }


    private fun needLoadNew(): Boolean {
        if (released) return false
        return appOpenAd == null || isExpired()
    }


    /**
     * Example: with the default 240 minutes, the limit is 3600000 * 240 / 60 = 14,400,000 ms, so
     * an ad older than four hours counts as expired.
     */
    private fun isExpired(): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // Multiplying before dividing keeps odd minute counts exact.
        return dateDifference > numMilliSecondsPerHour * expireTimeMinutes / 60
    }


    private fun isCanShow(): Boolean {
        if (appOpenAd == null
            || released
            || isShowingAd
            || Ads.appReturnPausedByLifecycle
            || !Ads.isCanShow
            || isExpired()
        ) {
            return false
        } else return true
    }


    fun tryShow(activity: Activity, onCompleteCallback: (() -> Unit)? = null) {
        // The caller's callback runs only when an ad is actually shown and then closes; if nothing
        // can be shown, it is never invoked.
        if (isCanShow()) show(activity) {
            onCompleteCallback?.invoke()
            tryLoad(activity)
        }
        else tryLoad(activity)
    }


    private fun show(activity: Activity, onCompleteCallback: (() -> Unit)? = null) {
        if (released) return
        appOpenAd ?: return
        // Both closing paths drop the used ad, so the chained tryLoad fetches a new one.
        appOpenAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                isShowingAd = false
                // After release the completion is skipped, so no new load is chained.
                if (released.not()) onCompleteCallback?.invoke()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
                isShowingAd = false
                if (released.not()) onCompleteCallback?.invoke()
            }

            override fun onAdShowedFullScreenContent() {
            }
        }

        isShowingAd = true
        appOpenAd!!.show(activity)
    }


    fun release() {
        if (released) return
        // Set first so later initToApp, tryLoad and show calls do nothing.
        released = true

        processLifecycle?.removeObserver(lifecycleObserver)
        processLifecycle = null
        app?.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
        app = null
        weakActivity.clear()
    }

}
