// Stand-in for Google Mobile Ads' InterstitialAd (not served here): never fills; each load reports no fill to
// the callback on the main thread. Only a test may set fillForTest, so a load gives an ad whose show() reports
// showed and then dismissed.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        var fillForTest = false

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            Handler(Looper.getMainLooper()).post {
                if (fillForTest) callback.onAdLoaded(InterstitialAd())
                else callback.onAdFailedToLoad(LoadAdError.noFill())
            }
        }
    }
}
