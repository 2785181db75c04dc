/*
 * Runs the onboarding and paywall flow in one activity by swapping three tagged fragments,
 * "onboard", "onboardPaywall" and "discountPaywall", as the view model's state changes. onCreate
 * gives the intent to the view model and leaves at once if the state can't be shown. Otherwise it
 * collects the state flow into updateViewState until the paywall is current and ended.
 * updateViewState picks a fragment under the needed orientation and passes it to
 * setContentFragment. Leaving goes through nextActivity or endPaywall, each guarded by a flag kept
 * on the view model, and may show an ad first.
 */
package shared.onboardPaywall.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.App
import app.AppRC
import app.AppSession
import app.R
import app.databinding.ActivityOnboardPaywallBinding
import app.ui.activity.ActivityMain
import com.p.inemu.ui.fadeIn
import com.p.inemu.ui.setNavBarLightFG
import com.p.inemu.ui.setOrientationAndRunAfterRecreate
import com.p.inemu.ui.setStatusBarLightFG
import com.p.inemu.ui_edgetoedge.ActivityEdgeToEdge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import shared.ads.Ads
import shared.consent.UmpConsent
import shared.onboardPaywall.OnboardsPaywalls
import shared.onboardPaywall.ui.onboard.OnboardEvent
import shared.onboardPaywall.ui.onboard.OnboardTypeFragment
import shared.onboardPaywall.ui.paywall.PaywallTypeFragment

class ActivityOnboardPaywall : ActivityEdgeToEdge() {
    lateinit var binding: ActivityOnboardPaywallBinding
    private val viewModel by viewModels<ActivityOnboardPaywallViewModel>()
    /**
     * Starts as null, so the first updateViewState call never matches these cached flags and
     * always goes on to pick a fragment.
     */
    var isPaywallCurrent: Boolean? = null
    var isPaywallDiscountInOnboardCurrent: Boolean? = null
    var isPaywallIntent: Boolean = false
    private var onboardFragment: OnboardTypeFragment<*>? = null
    private var onboardPaywallFragment: PaywallTypeFragment<*>? = null
    private var discountPaywallFragment: PaywallTypeFragment<*>? = null
    /**
     * The type string is ignored here; the onboard id alone selects the fragment, and the result
     * is null while the repo is unset.
     */
    private val onboardFragmentsProvider: (String, Int?) -> Fragment? =
        { _: String, onboardId: Int? ->
            OnboardsPaywalls.onboardsFragmentsRepo?.getOnboardFragment(onboardId)
        }
    /**
     * Any type containing "discount" selects the discount fragment, for example the
     * "<type>_discount" value that updateViewState builds for the discount slot.
     */
    private val paywallFragmentsProvider: (String, Int?) -> Fragment? =
        { type: String, paywallId: Int? ->
            if (type.contains("discount")) {
                OnboardsPaywalls.paywallsFragmentsRepo?.getPaywallDiscountFragment(paywallId)
            } else {
                OnboardsPaywalls.paywallsFragmentsRepo?.getPaywallFragment(paywallId)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with removeHolder in onDestroy.
        App.session.addHolder(this)
        Ads.pauseAppReturnAdsWhileActivityLife(this)
        setNavBarLightFG(false)
        setStatusBarLightFG(false)
        Log.e("ActivityOnboardPaywall", "onCreate")

        // Must run before isCanShowInCurrentState and before state is read, because both depend on
        // the intent handled here.
        viewModel.onCreate(intent)
        val canShowInCurrentState = viewModel.isCanShowInCurrentState()
        Log.e("ActivityOnboardPaywall", "isCanShowInCurrentState $canShowInCurrentState")
        // This return comes before binding is inflated, so binding stays uninitialized on this
        // path.
        if (!canShowInCurrentState) {
            if (viewModel.state.value.isPaywallIntent) {
                endPaywall()
            } else {
                nextActivity()
            }
            return
        }
        isPaywallIntent = viewModel.state.value.isPaywallIntent

        binding = ActivityOnboardPaywallBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        updateViewState(viewModel.state.value)
        lifecycleScope.launch {
            var done = false
            // Collection stops at the first state where the paywall is current and ended. That
            // state is not passed to updateViewState, and later emissions are ignored; the flow
            // then moves on.
            viewModel.state.takeWhile {
                if (done) return@takeWhile false
                done = it.isPaywallCurrent && it.isEnded
                // This runs for every checked state, including the final one that stops
                // collection, so the session's discount flag can be set even then.
                if (it.sales.dayStarted) {
                    AppSession.inst()?.currentShowDiscount = true
                }
                return@takeWhile !done
            }.collect {
                updateViewState(it)
            }
            // Reached only after takeWhile stops the collection, so leaving happens once the
            // paywall has ended.
            if (viewModel.state.value.isPaywallIntent) endPaywall() else nextActivity()
        }

        // The ads adapter starts only inside the consent callback.
        UmpConsent(this).tryConsent {
            Ads.beginAdapter(this)
        }
    }

    /**
     * Adds the onboard paywall hidden ahead of time, so a later switch only has to show it. This
     * is skipped while the discount paywall is current, or when the fragment already exists,
     * including one found again by tag.
     */
    fun tryPreloadPaywallFragment() {
        if (isPaywallCurrent == true && isPaywallDiscountInOnboardCurrent == true) return
        if (onboardPaywallFragment != null) return
        val paywall = PaywallTypeFragment<Any>()
        paywall.type = viewModel.state.value.type
        paywall.paywallFragmentsProvider = paywallFragmentsProvider
        onboardPaywallFragment = paywall
        supportFragmentManager.beginTransaction()
            .add(R.id.viewsParent, paywall, "onboardPaywall")
            .hide(paywall).commitNowAllowingStateLoss()
    }

    fun updateViewState(newState: ActivityOnboardPaywallState) {
        if (isDestroyed || isFinishing) return
        // Only a change in one of the two flags moves past this point. For example, a new type
        // that keeps both flags the same is ignored.
        if (isPaywallCurrent == newState.isPaywallCurrent && isPaywallDiscountInOnboardCurrent == newState.isPaywallDiscountInOnboardCurrent) {
            return
        }
        isPaywallCurrent = newState.isPaywallCurrent
        isPaywallDiscountInOnboardCurrent = newState.isPaywallDiscountInOnboardCurrent

        // A step that can't show is passed over.
        if (!viewModel.isCanShowInCurrentState()) {
            // Launched in the view model's scope, which outlives this activity instance until the
            // view model is cleared.
            viewModel.viewModelScope.launch {
                OnboardsPaywalls.handleEvent(OnboardEvent.NextPaywall)
            }
            return
        }
        // Ended states, or states arriving after a leave has begun, don't show a new fragment.
        if (newState.isEnded || viewModel.nextActivityCalled || viewModel.endPaywallCalled) {
            return
        }

        // Defaults to "h" when no orientation is given. The block may run after the activity is
        // recreated, so the fragment fields are read again by tag from the fragment manager
        // instead of trusting the old references.
        setOrientationAndRunAfterRecreate(viewModel.getNeedOrientation() ?: "h") {
            supportFragmentManager.executePendingTransactions()
            onboardFragment = supportFragmentManager.findFragmentByTag("onboard") as? OnboardTypeFragment<*>
            onboardPaywallFragment =
                supportFragmentManager.findFragmentByTag("onboardPaywall") as? PaywallTypeFragment<*>
            discountPaywallFragment =
                supportFragmentManager.findFragmentByTag("discountPaywall") as? PaywallTypeFragment<*>
            tryPreloadPaywallFragment()
            val newContentFragment: Fragment
            val fragmentTag: String
            if (!newState.isPaywallCurrent) {
                onboardFragment = (onboardFragment ?: OnboardTypeFragment<Any>()).apply {
                    type = newState.type
                    onboardFragmentsProvider = this@ActivityOnboardPaywall.onboardFragmentsProvider
                }
                newContentFragment = onboardFragment!!
                fragmentTag = "onboard"
            } else {
                if (!newState.isPaywallDiscountInOnboardCurrent) {
                    onboardPaywallFragment = (onboardPaywallFragment ?: PaywallTypeFragment<Any>()).apply {
                        type = newState.type
                        paywallFragmentsProvider = this@ActivityOnboardPaywall.paywallFragmentsProvider
                    }
                    newContentFragment = onboardPaywallFragment!!
                    fragmentTag = "onboardPaywall"
                } else {
                    discountPaywallFragment = (discountPaywallFragment ?: PaywallTypeFragment<Any>()).apply {
                        // The "_discount" suffix makes paywallFragmentsProvider choose the
                        // discount fragment.
                        type = newState.type + "_discount"
                        paywallFragmentsProvider = this@ActivityOnboardPaywall.paywallFragmentsProvider
                    }
                    newContentFragment = discountPaywallFragment!!
                    fragmentTag = "discountPaywall"
                }
            }
            setContentFragment(newContentFragment, fragmentTag)
        }
    }

    /**
     * Hides every other fragment, except for the "discountPaywall" tag, where the others are
     * removed instead. It adds the new fragment only if it is missing, then shows it. Animations
     * are skipped when the activity was opened as a paywall.
     */
    fun setContentFragment(newContentFragment: Fragment, tag: String? = null) {
        if (isDestroyed || isFinishing) return
        // Flushes queued transactions so that the fragments list below is current.
        supportFragmentManager.executePendingTransactions()
        val supportFragmentManagerTransaction =
            supportFragmentManager.beginTransaction()
        if (!isPaywallIntent) {
            supportFragmentManagerTransaction.setCustomAnimations(
                R.animator.fragment_slide_alpha_show,
                R.animator.fragment_slide_alpha_hide
            )
        }
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment != newContentFragment) {
                if (tag == "discountPaywall") {
                    supportFragmentManagerTransaction.remove(fragment)
                } else {
                    supportFragmentManagerTransaction.hide(fragment)
                }
            }
        }
        if (!(supportFragmentManager.fragments.contains(newContentFragment))) {
            supportFragmentManagerTransaction.add(
                R.id.viewsParent, newContentFragment, tag
            )
        }
        supportFragmentManagerTransaction
            .show(newContentFragment)
            .commitNowAllowingStateLoss()
    }

    fun nextActivity() {
        // A single call is kept across recreation because the flag lives on the view model; the
        // destroyed check then blocks calls on a dying instance.
        if (viewModel.nextActivityCalled) return
        if (isDestroyed || isFinishing) return
        viewModel.nextActivityCalled = true
        removeFragments()
        // A remote config flag decides whether an ad is shown before the main screen opens.
        if (AppRC.rcOnboardAd.get()) {
            Ads.tryShowRepeatable(
                this,
                true
            ) {
                startMainActivity(this)
            }
        } else {
            startMainActivity(this)
        }
    }

    private fun startMainActivity(activity: ActivityOnboardPaywall) {
        // Marks onboarding as done only for onboard types. commit writes the value synchronously,
        // before finishAffinity runs.
        if (activity.viewModel.state.value.type.contains("onboard")) {
            activity.getSharedPreferences("onboarding", Context.MODE_PRIVATE)
                .edit().putBoolean("isDone", true).commit()
        }
        fadeIn(activity).also { options ->
            activity.startActivity(Intent(activity, ActivityMain::class.java), options)
        }
        // Closes this activity along with the ones below it in the same task, leaving only the
        // main activity.
        activity.finishAffinity()
    }

    fun endPaywall() {
        Log.e("ActivityOnboardPaywall", "endPaywall")
        if (viewModel.endPaywallCalled) return
        if (isDestroyed || isFinishing) return
        viewModel.endPaywallCalled = true
        // Finishes at once unless ads are enabled for this paywall and the paywall was actually
        // shown.
        if (!viewModel.showAd || !viewModel.isPaywallShowed) {
            finish()
        } else {
            removeFragments()
            Ads.tryShowRepeatable(
                this,
                true
            ) {
                finish()
            }
        }
    }

    fun removeFragments() {
        // The removal is queued on the main dispatcher instead of run inline.
        // commitNowAllowingStateLoss lets it proceed even after the state has been saved.
        lifecycleScope.launch(Dispatchers.Main) {
            supportFragmentManager.beginTransaction().apply {
                supportFragmentManager.fragments.forEach { fragment ->
                    fragment?.let { remove(fragment) }
                }
            }.commitNowAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the addHolder call made in onCreate.
        App.session.removeHolder(this)
    }
}
