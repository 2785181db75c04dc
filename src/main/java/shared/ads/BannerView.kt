/*
 * Frame layout that hosts the adapter's banner view. The view is created only when Ads allows
 * loading, with one more try after four seconds if the first gives nothing. Each instance
 * registers a listener with Ads that shows or hides it as ads are enabled or disabled. It removes
 * that listener when a lifecycle-owning context is destroyed.
 */
package shared.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BannerView : FrameLayout, AdsListener
{
    var view: View? = null

    constructor(context: Context) : super(context)
    {
        tryCreate()

        if (view == null)
        {
            // try create after 4 sec.
            postDelayed({ tryCreate() }, 4 * 1000)
        }

        Ads.addListener(adsListener)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(activityLifecycleListener)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    {
        tryCreate()

        if (view == null)
        {
            // try create after 4 sec.
            postDelayed({ tryCreate() }, 4 * 1000)
        }

        Ads.addListener(adsListener)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(activityLifecycleListener)
    }

    private fun tryCreate()
    {
        if (view != null)
            return

        if (!Ads.isCanLoad())
            return

        val created_view = Ads.getBannerView(context)
        // The adapter may return null; view then stays null, so a later tryCreate can try again.
        view = created_view

        if (created_view != null)
            addView(created_view)
    }

    fun release()
    {
        Ads.removeListener(adsListener)
    }

    val activityLifecycleListener = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            release()
        }
    }

    val adsListener = object : AdsListener {
        override fun onAdsStateChanged(isEnabled: Boolean) {
            super.onAdsStateChanged(isEnabled)
            // Only visibility changes here; no banner is created if none exists yet.
            if (isEnabled) {
                visibility = View.VISIBLE
            }
            else {
                visibility = View.GONE
            }
        }
    }
}
