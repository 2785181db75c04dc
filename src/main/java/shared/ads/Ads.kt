/*
 * Singleton that decides whether ads may load or show, counts interstitial shows per calendar day,
 * and passes the real work to the current AdsAdapter. It combines premium and other disable flags,
 * a one-way allowed flag and a consent check. State changes and fullscreen or interstitial events
 * go out to registered AdsListeners. init must run first so the daily count can be stored.
 * setAdapter swaps the adapter. release returns to a DummyAdsAdapter and clears the listeners and
 * the allowed flag.
 */
package shared.ads

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Calendar
import shared.consent.UmpConsent

object Ads
{
    var prefs: SharedPreferences? = null

    enum class AdState
    {
        none,
        ready,
        preparing,
        preparingButLoaded
    }

    var defaultNativeUnit = "ca-app-pub-3940256099942544/2247696110"

    // Starts as a no-op adapter so calls work before setAdapter; it is replaced only through
    // setAdapter or release.
    var adsAdapter: AdsAdapter = DummyAdsAdapter()
        private set

    // Each set is pushed to the adapter, and setAdapter re-sends the value so a newly attached
    // adapter gets the current one.
    var repeatableInterval = 60
        set(value)
        {
            field = value
            adsAdapter.setRepeatableInterval(value)
        }

    var interstitialShowsInDayLimit = 15

    var isDisabledByPremium = false
        set(value)
        {
            field = value
            updateAdsState()
        }

    var isDisabledByOther = false
        set(value)
        {
            field = value
            updateAdsState()
        }

    // Last enabled value that listeners were told about; both disable flags are declared above as
    // false, so it starts true.
    private var adsEnabled = isAdsEnabled
    var appReturnPausedByLifecycle = false

    fun updateAdsState()
    {
        if (adsEnabled != isAdsEnabled)
        {
            adsEnabled = isAdsEnabled
            // Iterates over a copy so a listener can add or remove listeners inside its callback
            // without breaking the loop.
            listeners.toList().forEach {
                it.onAdsStateChanged(adsEnabled)
            }
        }
    }

    // ignoreAllow lets loading start before allowAds, but never while ads are disabled by premium
    // or other.
    fun isCanLoad(ignoreAllow: Boolean = false): Boolean
    {
        return isAdsEnabled && (isAdsAllowed || ignoreAllow)
    }

    val isCanShow: Boolean
        get() = isAdsEnabled && isAdsAllowed

    private val listeners = mutableListOf<AdsListener>()

    fun init(context: Context)
    {
        // Resets the allowed flag, so allowAds must be called again after each init before
        // isCanShow can become true.
        prefs = context.getSharedPreferences("inemu_ads", Context.MODE_PRIVATE)
        isAdsAllowed = false
    }

    fun getDayId(): String
    {
        val cal = Calendar.getInstance()
        // Calendar.MONTH is zero-based, but the key only has to differ between local calendar
        // days.
        return "${cal.get(Calendar.YEAR)}:${cal.get(Calendar.MONTH)}:${cal.get(Calendar.DAY_OF_MONTH)}"
    }

    fun getInterAdsShowsInDayCount(): Int
    {
        val dayId = getDayId()

        // Also true on first run, when the default "0" comes back; the new day and a zero count
        // are written with commit before the read below.
        if (prefs?.getString("dayId_v2", "0") != dayId)
        {
            prefs?.edit()
                    ?.putString("dayId_v2", dayId)
                    ?.putInt("inter_shows_count", 0)
                    ?.commit()
        }

        // Without init, prefs is null and the count is always 0.
        return prefs?.getInt("inter_shows_count", 0) ?: 0
    }

    fun isInterCanShowInDay(): Boolean
    {
        // With the limit 15, counts 0 to 14 allow a show; after the 15th show the count is 15 and
        // this returns false.
        return getInterAdsShowsInDayCount() < interstitialShowsInDayLimit
    }

    fun addInterAdsShowsInDayCount()
    {
        val new_count = getInterAdsShowsInDayCount() + 1
        prefs?.edit()?.putInt("inter_shows_count", new_count)?.commit()

        // Uses >= so listeners are notified again on every show past the limit, not only when it
        // is first reached.
        if (new_count >= interstitialShowsInDayLimit)
        {
            listeners.toList().forEach {
                it.onInterstitialDailyLimit()
            }
        }
    }

    fun allowAds()
    {
        // onAdsAllowed fires once, until init or release clears the flag.
        if (!isAdsAllowed)
        {
            isAdsAllowed = true
            listeners.toList().forEach {
                it.onAdsAllowed()
            }
        }
    }

    var isAdsAllowed = false
        private set

    fun onFullscreenBeginShow()
    {
        listeners.toList().forEach {
            it.onFullscreenBeginShow()
        }
    }

    fun onFullscreenShowed()
    {
        listeners.toList().forEach {
            it.onFullscreenShowed()
        }
    }

    fun onFullscreenClosed()
    {
        listeners.toList().forEach {
            it.onFullscreenClosed()
        }
    }

    fun onInterstitialBeginShow()
    {
        listeners.toList().forEach {
            it.onInterstitialBeginShow()
        }
    }

    fun onInterstitialShowed()
    {
        // Counted before notifying, so listeners that read the daily count already see this show.
        addInterAdsShowsInDayCount()

        listeners.toList().forEach {
            it.onInterstitialShowed()
        }
    }

    fun addListener(listener: AdsListener)
    {
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    fun removeListener(listener: AdsListener)
    {
        listeners.remove(listener)
    }

    fun setAdapter(adsAdapter: AdsAdapter)
    {
        // The old adapter is released before the new one is attached and given the interval.
        this.adsAdapter.release()
        this.adsAdapter = adsAdapter

        this.adsAdapter.onAttached()
        this.adsAdapter.setRepeatableInterval(this.repeatableInterval)
    }

    fun beginAdapter(context: Context, onComplete: ((AdsAdapter, Boolean) -> Unit)? = null)
    {
        // Without consent the adapter is never started and onComplete gets false at once.
        if (UmpConsent.lastPrivacyStatus.canRequestAds)
        {
            adsAdapter.beginAdapter(context, {
                // adsAdapter is read when the callback fires, so if setAdapter ran in between, the
                // new adapter is passed.
                onComplete?.invoke(adsAdapter, it)
            })
        }
        else
            onComplete?.invoke(adsAdapter, false)
    }

    fun pauseAppReturnAdsWhileActivityLife(activity: AppCompatActivity)
    {
        // The flag is set before updateAppReturnAds, and the observer below clears it and updates
        // again when the activity is destroyed.
        appReturnPausedByLifecycle = true
        adsAdapter.updateAppReturnAds()

        // app-return ads stay paused until the activity is destroyed
        val lifecycleListener = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                appReturnPausedByLifecycle = false
                adsAdapter.updateAppReturnAds()
            }
        }
        activity.lifecycle.addObserver(lifecycleListener)
    }

    fun tryShowRepeatable(activity: Activity,
                          ignoreTimer: Boolean = false,
                          onShowed: (() -> Unit)? = null,
                          onComplete: ((Boolean) -> Unit)? = null): Boolean
    {
        return adsAdapter.tryShowRepeatable(activity, ignoreTimer, onShowed, onComplete)
    }

    fun tryShowRewarded(activity: Activity, onComplete: ((Boolean, Boolean) -> Unit)? = null): Boolean
    {
        return adsAdapter.tryShowRewarded(activity, onComplete)
    }

    fun getBannerView(context: Context): View?
    {
        return adsAdapter.getBannerView(context)
    }

    fun release()
    {
        // Listeners and the allowed flag are dropped, but the disable flags, interval and daily
        // count are kept.
        adsAdapter.release()
        adsAdapter = DummyAdsAdapter()

        isAdsAllowed = false
        listeners.clear()
    }

    val isAdsEnabled: Boolean
        get()
        {
            // Premium is checked first; with both flags false, ads are enabled.
            if (isDisabledByPremium)
                return false

            return !isDisabledByOther
        }
}
