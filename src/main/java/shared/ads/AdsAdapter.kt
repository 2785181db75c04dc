package shared.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View

/**
 * An ad network behind Ads: begins its SDK, loads and shows the splash, repeatable (interstitial),
 * rewarded and app-return ads, and makes banner views. Every completion callback is called, with
 * false when nothing was shown.
 */
interface AdsAdapter
{
    fun beginAdapter(context: Context, onComplete: ((Boolean) -> Unit)?)

    fun getBannerView(context: Context): View?

    fun setRepeatableInterval(sec: Int)

    fun updateAppReturnAds()

    fun onAttached()

    fun release()

    fun isRepeatableReady(ignoreTimer: Boolean): Boolean

    fun withRepeatableReady(ignoreTimer: Boolean, onReady: (() -> Unit)?)

    fun onAdsAllowed()

    fun tryBeginSplash(context: Context, onComplete: ((Boolean) -> Unit)?)

    fun tryShowSplash(activity: Activity, onComplete: ((Boolean) -> Unit)?)

    fun releaseSplash()

    fun tryBeginRepeatable(context: Context)

    fun tryShowRepeatable(activity: Activity,
                          ignoreTimer: Boolean,
                          onShowed: (() -> Unit)?,
                          onComplete: ((Boolean) -> Unit)?): Boolean

    fun releaseRepeatable()

    fun tryBeginRewarded(context: Context)

    fun tryShowRewarded(activity: Activity, onComplete: ((Boolean, Boolean) -> Unit)?): Boolean

    fun tryBeginAppReturn(app: Application, expireTimeMinutes: Int)
}
