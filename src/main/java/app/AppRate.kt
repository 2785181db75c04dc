/*
 * Counts seconds of use on a background timer and, once a remotely configured delay is reached,
 * shows a rate dialog on the current activity, at most once per session. The companion forwards
 * calls to the instance held by App.session. Registering an activity resumes the timer and moves a
 * lifecycle observer onto it, so every activity start retries the timed show. Counting stops while
 * a fullscreen ad is open and is not resumed once rating is stored in the "rate" shared
 * preferences, which also record whether a dialog was ever shown.
 */
package app

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.p.inemu.session.Session

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

import shared.ads.Ads
import shared.ads.AdsListener
import shared.rate.RateDialog
import shared.rate.RateListener
import shared.remoteconfig.values.RemoteBoolean
import shared.remoteconfig.values.RemoteInt
import shared.utils.isForeground

class AppRate(val appContext: Context) : Session(), AdsListener {
    companion object {
        /**
         * The first-show delay applies while no dialog has ever been shown and the second delay
         * after that; the screen view value picks the layout passed to repo.getRate.
         */
        val rcRateEnable = RemoteBoolean("rate", true)
        val rcRateFirstDelaySec = RemoteInt("rate_first_delay_sec", 90)
        val rcRateSecondDelaySec = RemoteInt("rate_second_delay_sec", 60)
        val rcRateAdsDelaySec = RemoteInt("rate_ads_delay_sec", 20)
        val rcRateScreenView = RemoteInt("rate_dialog_version", 4)

        /**
         * Each forwarder does nothing when App.session has no instance or that instance has no
         * rate.
         */
        fun setActivity(activity: AppCompatActivity?) {
            App.session.inst?.rate?.setActivity(activity)
        }

        fun setActivityForAutoShow(activity: AppCompatActivity?) {
            App.session.inst?.rate?.setActivityForAutoShow(activity)
        }

        fun unsetActivity(activity: AppCompatActivity) {
            App.session.inst?.rate?.unsetActivity(activity)
        }

        fun tryShowRateRightNow(rateListener: RateListener? = null) {
            App.session.inst?.rate?.tryShowRateRightNow(rateListener)
        }

        fun tryShowRateRightNow(activity: AppCompatActivity, rateListener: RateListener? = null) {
            App.session.inst?.rate?.tryShowRateRightNow(activity, rateListener)
        }
    }

    /**
     * Posted to the main looper when the count reaches the needed time, and also invoked and then
     * cleared right after a dialog is shown.
     */
    var onRateTimeDone: (() -> Unit)? = null
    val repo = RatesViewsRepo()

    /**
     * Seconds counted so far; pausing keeps it, restartTimer zeroes it and onFullscreenClosed may
     * lower it.
     */
    var rateShowTime = 0

    override fun onCreate() {
        Ads.addListener(this)
    }

    /**
     * When a due dialog could not show because the activity was in the background, it appears on
     * the next onStart.
     */
    private val activityStartObserve = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            tryShowRateInTimer()
        }
    }

    var rateShowTimeNeed = 90
    var isRateFirstShow = true
    var isFullscreenAd = false

    /**
     * Held weakly so a finished activity is not kept alive by this session.
     */
    var activity = WeakReference<AppCompatActivity>(null)

    fun setActivity(newActivity: AppCompatActivity?) {
        resumeTimer()
        // Detach from the previous activity first so only one lifecycle can trigger a show.
        this.activity.get()?.lifecycle?.removeObserver(activityStartObserve)
        this.activity = WeakReference<AppCompatActivity>(newActivity)
        this.activity.get()?.lifecycle?.addObserver(activityStartObserve)
    }

    fun setActivityForAutoShow(newActivity: AppCompatActivity?) {
        // When rating is disabled remotely, the earlier activity and callback are left as they
        // were.
        if (!rcRateEnable.get()) return
        resumeTimer()
        this.activity.get()?.lifecycle?.removeObserver(activityStartObserve)
        this.activity = WeakReference<AppCompatActivity>(newActivity)
        this.activity.get()?.lifecycle?.addObserver(activityStartObserve)
        onRateTimeDone = {
            if (rcRateEnable.get()) {
                tryShowRateInTimer()
            }
        }
    }

    fun unsetActivity(activity: AppCompatActivity) {
        // Only the current activity can clear itself, so a late unset from an older screen does
        // not drop a newer one.
        if (this.activity.get() == activity) {
            this.activity.get()?.lifecycle?.removeObserver(activityStartObserve)
            this.activity.clear()
        }
    }

    var isShowedInSession = false
    var isDestroyed = false

    var rateTimer: Timer? = null

    fun updateRateShowTimeNeed() {
        val sharedPreferences = appContext.getSharedPreferences("rate", Context.MODE_PRIVATE)
        isRateFirstShow = sharedPreferences.getBoolean("isFirstShow", true)
        rateShowTimeNeed = if (isRateFirstShow) {
            rcRateFirstDelaySec.get()
        } else {
            rcRateSecondDelaySec.get()
        }
    }

    fun restartTimer() {
        pauseTimer()
        rateShowTime = 0
        resumeTimer()
    }

    var isResumed = false
    fun resumeTimer() {
        // Re-reads the needed delay when either remote delay changes, and reads it now before the
        // guards, so a changed preference applies on every call.
        rcRateFirstDelaySec.onValueChanged { updateRateShowTimeNeed() }
        rcRateSecondDelaySec.onValueChanged { updateRateShowTimeNeed() }
        updateRateShowTimeNeed()
        // The timer is not restarted while running, after a show, during a fullscreen ad or after
        // the user rated.
        if (isResumed) return
        if (isShowedInSession) return
        if (isFullscreenAd) return
        val sharedPreferences = appContext.getSharedPreferences("rate", Context.MODE_PRIVATE)
        if (sharedPreferences.getBoolean("isRateDone", false)) return
        isResumed = true
        this@AppRate.rateTimer?.cancel()
        val currentTimer = Timer().also {
            this@AppRate.rateTimer = it
        }

        currentTimer.schedule(object : TimerTask() {
            override fun run() {
                // Ticks from a timer that has since been replaced fail this check and do nothing;
                // with need 90 the 90th tick, about 90 s after resume, stops the timer and posts
                // the callback to the main thread.
                if (this@AppRate.rateTimer == currentTimer) {
                    ++this@AppRate.rateShowTime
                    if (this@AppRate.rateShowTime >= this@AppRate.rateShowTimeNeed) {
                        this@AppRate.rateTimer?.cancel()
                        this@AppRate.rateTimer = null
                        Handler(Looper.getMainLooper()).post { this@AppRate.onRateTimeDone?.invoke() }
                    }
                    Log.d("SessionRate", "rateTimer ${this@AppRate.rateShowTime} / ${this@AppRate.rateShowTimeNeed}")
                }
            }
        }, 1000, 1000)
    }

    fun pauseTimer() {
        this.rateTimer?.cancel()
        this.rateTimer = null
        isResumed = false
    }

    fun tryShowRateRightNowIfNotRated(activity: AppCompatActivity, rateListener: RateListener? = null): Boolean {
        if (isDestroyed || activity.isDestroyed) return false
        val sharedPreferences = activity.getSharedPreferences("rate", Context.MODE_PRIVATE)
        if (sharedPreferences?.getBoolean("isRateDone", false) == true) return false
        return tryShowRateRightNow(activity, rateListener)
    }

    fun tryShowRateRightNow(rateListener: RateListener? = null): Boolean {
        val activity = activity.get() ?: return false
        return tryShowRateRightNow(activity, rateListener)
    }

    fun tryShowRateRightNow(activity: AppCompatActivity, rateListener: RateListener? = null): Boolean {
        if (isDestroyed || activity.isDestroyed) return false
        // Set before the lookup, so even a null result blocks later timed shows and timer resumes
        // in this session.
        isShowedInSession = true
        val rate = repo.getRate(activity, rcRateScreenView.get()) ?: return false
        RateDialog(activity, rate).also { dialog ->
            if (rateListener != null) dialog.addListener(rateListener)
            val sharedPreferences = activity.getSharedPreferences("rate", Context.MODE_PRIVATE)
            // Rating is stored so tryShowRateRightNowIfNotRated and resumeTimer refuse from now
            // on.
            dialog.setOnRate {
                sharedPreferences?.edit()?.putBoolean("isRateDone", true)?.commit()
                rateTimer?.cancel()
            }
            // Later calls to updateRateShowTimeNeed now pick the second delay.
            sharedPreferences?.edit()?.putBoolean("isFirstShow", false)?.commit()
            isRateFirstShow = false
            dialog.tryShow(activity)
        }
        rateTimer?.cancel()
        rateTimer = null
        // The auto-show callback lands in tryShowRateInTimer, which returns false because
        // isShowedInSession is already true.
        onRateTimeDone?.invoke()
        onRateTimeDone = null
        return true
    }

    fun tryShowRateInTimer(rateListener: RateListener? = null): Boolean {
        val activity = activity.get() ?: return false
        if (!activity.isForeground()) return false
        if (isShowedInSession) return false
        // Time is compared only on activity start or the timer callback, not continuously.
        if (rateShowTime < rateShowTimeNeed) return false
        return tryShowRateRightNowIfNotRated(activity, rateListener)
    }

    override fun onFullscreenShowed() {
        super.onFullscreenShowed()
        // Set before pausing so a resumeTimer from setActivity during the ad returns early.
        isFullscreenAd = true
        pauseTimer()
    }

    override fun onFullscreenClosed() {
        super.onFullscreenClosed()
        // Keep at least the ads delay between a closed fullscreen ad and the rate dialog
        if (rateShowTimeNeed - rateShowTime <= rcRateAdsDelaySec.get()) {
            // With need 90, count 80 and ads delay 20, 10 <= 20, so the count drops to 70, leaving
            // 20 s; at count 50 the remaining 40 keeps it unchanged.
            rateShowTime = rateShowTimeNeed - rcRateAdsDelaySec.get()
        }
        isFullscreenAd = false
        resumeTimer()
    }

    override fun onDestroy() {
        Ads.removeListener(this)
        // The ads listener is removed on every call, the rest of the teardown only once.
        if (isDestroyed) return
        isDestroyed = true
        onRateTimeDone = null
        rateTimer?.cancel()
        rateTimer = null
        this.activity.get()?.lifecycle?.removeObserver(activityStartObserve)
    }
}
