// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served here): show, dismiss and failure of a fullscreen ad.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}
