package shared.ads

/**
 * Events of the Ads gate; every callback has an empty default body.
 */
interface AdsListener
{
    fun onAdsStateChanged(isEnabled: Boolean) {}

    fun onInterstitialDailyLimit() {}

    fun onAdsAllowed() {}

    fun onFullscreenBeginShow() {}

    fun onFullscreenShowed() {}

    fun onFullscreenClosed() {}

    fun onInterstitialBeginShow() {}

    fun onInterstitialShowed() {}
}
