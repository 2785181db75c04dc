/*
 * Holds app-wide state for one process: it builds four helpers and passes each to connectSession,
 * copies Premium status into a shared flow, counts launches in SharedPreferences and decides when
 * the "second" paywall may show. inActivity raises the stored session number once per instance and
 * reloads the second-paywall flag on every activity. tryShowPaywallSecond depends on both values,
 * so it can only show once sessionNumber reaches 2 and the flag is unset. After showing, it saves
 * the flag so the paywall does not repeat.
 */
package app

import android.app.Activity
import android.content.Context
import app.ui.activity.ActivitySplash
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.p.inemu.premium.Premium
import com.p.inemu.premium.PremiumListener
import com.p.inemu.session.Session
import com.p.inemu.translates.Locales
import kotlinx.coroutines.flow.MutableStateFlow
import shared.onboardPaywall.OnboardsPaywalls
import shared.onboardPaywall.ui.activity.ActivityOnboardPaywall

class AppSession(val appContext: Context) : Session() {
    val rc: AppRC
    val ads: AppAds
    val rate: AppRate
    val iap: AppIap

    var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Mirrors the "isSecondLaunched" key in the "secondPaywall" preferences; inActivity reloads it
     * and setSecondLaunched sets it.
     */
    var isSecondLaunched = false
    /**
     * Guards the counter so it is raised at most once per AppSession instance.
     */
    var sessionWritten = false
    /**
     * Stays 0 until the first activity that passes the check in inActivity.
     */
    var sessionNumber = 0

    var isRemoteEditLaunched = false

    /**
     * Set by the onboard paywall once the day's sale has started.
     */
    var currentShowDiscount = false

    init {
        rc = AppRC(appContext).apply {
            this@AppSession.connectSession(this)
        }
        ads = AppAds(appContext).apply {
            this@AppSession.connectSession(this)
        }
        rate = AppRate(appContext).apply {
            this@AppSession.connectSession(this)
        }
        iap = AppIap(appContext).apply {
            this@AppSession.connectSession(this)
        }
    }

    companion object {
        fun inst() = App.session.inst

        fun isPremiumState(): MutableStateFlow<Boolean> = AppSession.isPremiumState

        /**
         * The private backing flow starts false, and isPremiumState() returns this same mutable
         * instance to every caller.
         */
        private val isPremiumState = MutableStateFlow(false)

        fun tryShowPaywallSecond(activity: Activity) {
            inst()?.tryShowPaywallSecond(activity)
        }
    }

    override fun onCreate() {

        Premium.first(appContext)

        Premium.addListener(object : PremiumListener {
            override fun onPremiumChanged(
                isPremium: Boolean,
                isPremiumForTime: Boolean
            ) {
                // Every Premium change overwrites the flow value, so collectors see the latest
                // state.
                isPremiumState().value = isPremium
            }
        })

    }

    override fun onDestroy() {}

    override fun firstInActivity(activity: Activity) {
        firebaseAnalytics = Firebase.analytics
    }

    override fun inActivity(activity: Activity) {
        // Splash and onboard-paywall screens are skipped, so the count is made at the first other
        // activity. Example: a stored value of 1 becomes sessionNumber 2 and is written back.
        if (!sessionWritten &&
            activity !is ActivitySplash &&
            activity !is ActivityOnboardPaywall
        ) {
            sessionWritten = true
            val sp = activity.getSharedPreferences("session", Context.MODE_PRIVATE)
            sessionNumber = sp.getInt("sessionNumber", 0) + 1
            // commit writes synchronously, so the new count is stored before the activity
            // continues.
            sp.edit().putInt("sessionNumber", sessionNumber).commit()
        }
        // This is reread on each activity, not only once, so the value on disk wins over the
        // in-memory field.
        activity.getSharedPreferences("secondPaywall", Context.MODE_PRIVATE).apply {
            isSecondLaunched = getBoolean("isSecondLaunched", false)
        }
        Locales.initForContext(activity)
    }

    /**
     * The paywall can show only if all four checks pass: not premium, the AppRC switch is on, the
     * currency is not banned, and the session check holds.
     */
    fun isSecondPaywallCanShow() =
        !Premium.isPremium() &&
                AppRC.rcIsSecondPaywall.get() &&
                !AppIap.isBannedCurrency() &&
                isSecondSessionAndSecondPaywallNotShowed()

    fun tryShowPaywallSecond(activity: Activity) {
        if (isSecondPaywallCanShow()) {
            OnboardsPaywalls.showPaywall(activity, "second", true)
            // Setting the flag after the show makes later calls to isSecondPaywallCanShow fail, so
            // the paywall appears once.
            setSecondLaunched(activity)
        }
    }

    fun setSecondLaunched(context: Context) {
        isSecondLaunched = true
        context.getSharedPreferences("secondPaywall", Context.MODE_PRIVATE)
            .edit().putBoolean("isSecondLaunched", true).commit()
    }

    /**
     * Example: sessionNumber 1 gives false; 2 with the flag unset gives true; 3 with the flag set
     * gives false.
     */
    fun isSecondSessionAndSecondPaywallNotShowed() =
        sessionNumber >= 2 && !isSecondLaunched

}
