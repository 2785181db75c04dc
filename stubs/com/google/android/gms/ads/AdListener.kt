// Stand-in for Google Mobile Ads' AdListener (not served here): load events of a native ad request.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
