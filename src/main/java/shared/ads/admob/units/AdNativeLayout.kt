/*
 * A FrameLayout that asks the Google Mobile Ads AdLoader for one native ad and binds it into the
 * NativeAdView of an inflated layout. Ads listener callbacks and window attachment both lead to
 * tryLoad. Its flags make sure only one request runs at a time and that a shown ad is not
 * requested again. A successful load goes to show, while releaseAd and destroy undo the work of
 * show.
 */
package shared.ads.admob.units

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.databinding.NativeAdLayoutBinding

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

import shared.ads.Ads
import shared.ads.AdsListener

/**
 * Native banner on Ads.defaultNativeUnit. It loads once ads may be shown, shows its loading view
 * while the request runs, fills the ad views when an ad arrives and is gone otherwise (no ad, ads
 * disabled, destroyed). destroy() is called by the activity that holds it, or on the activity's
 * onDestroy when the context is a LifecycleOwner.
 */
class AdNativeLayout : FrameLayout
{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val binding = NativeAdLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var nativeAd: NativeAd? = null
    // Set before a request starts and cleared in both the success and failure callbacks, so
    // overlapping triggers start only one load.
    private var isLoading = false
    private var isDestroyed = false

    private val adsListener = object : AdsListener {
        override fun onAdsAllowed() {
            tryLoad()
        }

        override fun onAdsStateChanged(isEnabled: Boolean) {
            if (isEnabled) tryLoad()
            else releaseAd()
        }
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            destroy()
        }
    }

    init {
        // Hidden from the start, so nothing appears until tryLoad actually starts a request.
        visibility = GONE
        Ads.addListener(adsListener)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(lifecycleObserver)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tryLoad()
    }

    private fun tryLoad() {
        // Returns early when destroyed, when a request is running, when an ad is already bound, or
        // when Ads.isCanLoad() is false.
        if (isDestroyed || isLoading || nativeAd != null || !Ads.isCanLoad()) return
        isLoading = true
        // INVISIBLE rather than GONE, so the content keeps its layout space while the loading view
        // covers it.
        binding.content.visibility = INVISIBLE
        binding.loadingView.visibility = VISIBLE
        visibility = VISIBLE

        AdLoader.Builder(context, Ads.defaultNativeUnit)
            .forNativeAd { ad ->
                isLoading = false
                // An ad that arrives after destroy() or after ads were disabled is destroyed at
                // once, because nothing would release it later.
                if (isDestroyed || !Ads.isAdsEnabled) ad.destroy() else show(ad)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoading = false
                    // A failure hides the banner only when no ad is bound, so an ad that is
                    // already shown stays on screen.
                    if (nativeAd == null) visibility = GONE
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun show(ad: NativeAd) {
        // The ad being replaced is destroyed first, so only one NativeAd is held at a time.
        nativeAd?.destroy()
        nativeAd = ad

        binding.headline.text = ad.headline
        binding.body.text = ad.body
        binding.body.visibility = if (ad.body.isNullOrBlank()) GONE else VISIBLE
        binding.callToActionText.text = ad.callToAction
        binding.callToActionButton.visibility = if (ad.callToAction.isNullOrBlank()) INVISIBLE else VISIBLE
        val icon = ad.icon?.drawable
        binding.icon.setImageDrawable(icon)
        binding.iconWrapper.visibility = if (icon == null) GONE else VISIBLE
        val rating = ad.starRating
        binding.ratingBar.visibility = if (rating == null) GONE else VISIBLE
        // Star ratings run from 0 to 5, so a rating of 4.5 gives 0.9 and the filled stars are
        // clipped at 90% of their width; a null rating gives 0.
        binding.ratingBarCut.cutEndPoint = ((rating ?: 0.0) / 5.0).toFloat()

        // The asset views are registered before setNativeAd, so the NativeAdView knows which views
        // belong to which asset once the ad is set.
        binding.nativeAdView.headlineView = binding.headline
        binding.nativeAdView.bodyView = binding.body
        binding.nativeAdView.callToActionView = binding.callToActionButton
        binding.nativeAdView.iconView = binding.icon
        binding.nativeAdView.starRatingView = binding.ratingBar
        binding.nativeAdView.setNativeAd(ad)

        binding.loadingView.visibility = GONE
        binding.content.visibility = VISIBLE
        visibility = VISIBLE
    }

    private fun releaseAd() {
        nativeAd?.destroy()
        // Clearing nativeAd lets tryLoad request a fresh ad when ads are enabled again.
        nativeAd = null
        binding.nativeAdView.destroy()
        visibility = GONE
    }

    /** Takes the banner out of its parent. */
    fun detach() {
        (parent as? ViewGroup)?.removeView(this)
    }

    /** Drops the ad and stops listening; the banner never loads again. */
    fun destroy() {
        // A second call, for example from the activity and then from the lifecycle observer, does
        // nothing.
        if (isDestroyed) return
        isDestroyed = true
        Ads.removeListener(adsListener)
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(lifecycleObserver)
        releaseAd()
    }
}
