/*
 * No-op AdsAdapter used before a real adapter is set and after Ads.release. Starting it reports
 * success. Every splash, repeatable and rewarded show reports failure at once through its callback
 * and returns false.
 */
package shared.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View

class DummyAdsAdapter : AdsAdapter
{
    override fun beginAdapter(context: Context, onComplete: ((Boolean) -> Unit)?)
    {
        onComplete?.invoke(true)
    }

    override fun getBannerView(context: Context): View?
    {
        // Always null, so BannerView never adds a child while this adapter is active.
        return null
    }

    override fun setRepeatableInterval(sec: Int) { }

    override fun updateAppReturnAds() { }

    override fun onAttached() { }

    override fun release() { }

    override fun isRepeatableReady(ignoreTimer: Boolean): Boolean
    {
        return false
    }

    // onReady is never invoked, in line with isRepeatableReady always returning false.
    override fun withRepeatableReady(ignoreTimer: Boolean, onReady: (() -> Unit)?) { }

    override fun onAdsAllowed() { }

    override fun tryBeginSplash(context: Context, onComplete: ((Boolean) -> Unit)?)
    { onComplete?.invoke(false) }

    override fun tryShowSplash(activity: Activity, onComplete: ((Boolean) -> Unit)?)
    { onComplete?.invoke(false) }

    override fun releaseSplash() { }

    override fun tryBeginRepeatable(context: Context) { }

    override fun tryShowRepeatable(
        activity: Activity,
        ignoreTimer: Boolean,
        onShowed: (() -> Unit)?,
        onComplete: ((Boolean) -> Unit)?
    ): Boolean {
        // onShowed is never called; onComplete runs before the method returns.
        onComplete?.invoke(false)
        return false
    }

    override fun releaseRepeatable() { }

    override fun tryBeginRewarded(context: Context) { }

    override fun tryShowRewarded(activity: Activity, onComplete: ((Boolean, Boolean) -> Unit)?): Boolean {
        onComplete?.invoke(false, false)
        return false
    }

    override fun tryBeginAppReturn(app: Application, expireTimeMinutes: Int) { }
}
