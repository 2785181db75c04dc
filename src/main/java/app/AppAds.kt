/*
 * Session piece that configures the ads layer from remote config and keeps it in step with premium
 * status. onCreate wires remote limits into Ads, then initializes Ads with the AdMob adapter
 * before registering for premium changes, and onDestroy undoes both.
 */
package app

import android.content.Context
import com.p.inemu.premium.Premium
import com.p.inemu.premium.PremiumListener
import com.p.inemu.session.Session
import shared.ads.Ads
import shared.ads.admob.AdmobAdapter
import shared.remoteconfig.values.RemoteInt

class AppAds(val appContext: Context): Session(), PremiumListener {

    companion object{
        /**
         * Returns null when no app session exists yet, so callers must null-check.
         */
        fun inst(): AppAds? {
            return App.session.inst?.ads
        }

        val rcInterstitialInDayLimit = RemoteInt("number_ads_impressions", 15)
        var rcRepeatableIntervalSec = RemoteInt("ads_delay_sec", 60)
    }


    override fun onPremiumChanged(isPremium: Boolean, isPremiumForTime: Boolean) {
        super.onPremiumChanged(isPremium, isPremiumForTime)
        // Reads the current premium state instead of the callback arguments, so premium granted
        // for a limited time also turns ads off only if Premium.isPremium() reports it.
        Ads.isDisabledByPremium = Premium.isPremium()
    }

    override fun onCreate() {
        // Each remote value change is copied into Ads, so a later fetch can raise or lower the
        // daily interstitial cap and the repeat interval without restarting.
        rcInterstitialInDayLimit.onValueChanged { limit -> Ads.interstitialShowsInDayLimit = limit }
        rcRepeatableIntervalSec.onValueChanged { intervalSec -> Ads.repeatableInterval = intervalSec }

        Ads.init(appContext)
        Ads.setAdapter(AdmobAdapter(
            repeatableUnit = appContext.getString(R.string.repeatable_unit),
            splashUnit = appContext.getString(R.string.splash_unit)
        ))

        Premium.addListener(this, true)
    }

    override fun onDestroy() {
        // The listener is removed before Ads is released, so a premium change can't reach a
        // released Ads.
        Premium.removeListener(this)
        Ads.release()
    }
}
