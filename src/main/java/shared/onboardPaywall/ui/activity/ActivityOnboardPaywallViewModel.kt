/*
 * Drives one screen that walks a user through onboarding, a main paywall and an optional discount
 * paywall, or only a paywall when launched as a paywall intent. onCreate reads the launch extras
 * once into the state flow and starts collectors on the shared onboard and paywall event flows.
 * Those handlers move the state from onboard to paywall to discount paywall to ended, log
 * analytics once per stage, and run restore and purchase actions. getNeedOrientation and
 * isCanShowInCurrentState read the same state and the repositories in OnboardsPaywalls, keyed by
 * the type that onCreate sets, so onCreate must run first.
 */
package shared.onboardPaywall.ui.activity

import android.app.Application
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.p.inemu.premium.Premium
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import shared.consent.TermsConsentManager
import shared.iap.IapPurchasesRestorer
import shared.onboardPaywall.OnboardsPaywalls
import shared.onboardPaywall.data.PaywallData
import shared.onboardPaywall.data.PaywallProductData
import shared.onboardPaywall.ui.onboard.OnboardEvent
import shared.onboardPaywall.ui.paywall.PaywallEvent
import shared.utils.event

class ActivityOnboardPaywallViewModel(
    val app: Application
) : AndroidViewModel(app) {
    private val _state = MutableStateFlow(ActivityOnboardPaywallState())
    val state: StateFlow<ActivityOnboardPaywallState> = _state
    /**
     * Guards onCreate so that a second call on the same ViewModel does not reread extras or start
     * duplicate event collectors.
     */
    private var inited = false
    /**
     * Empty until onCreate runs; every repository lookup uses this value, with "_discount"
     * appended for the discount paywall.
     */
    private var type = ""
    var showAd = false
    var nextActivityCalled = false
    var endPaywallCalled = false
    var isPaywallFirstShowed = false
    private var isDiscountPaywallFirstShowed = false
    private var isOnboardFirstShowed = false
    /**
     * Cached by each getNeedOrientation call and returned unchanged once the flow has ended.
     */
    var lastOrientation: String? = null

    val isPaywallShowed: Boolean
        get() = isPaywallFirstShowed || isDiscountPaywallFirstShowed

    fun onCreate(intent: Intent) {
        if (inited) return
        inited = true

        // Missing extras keep the current values, so a plain intent leaves type empty and showAd
        // false.
        this.type = intent.getStringExtra("type") ?: this.type
        this.showAd = intent.getBooleanExtra("showAd", this.showAd)

        val onboardsDataRepo = OnboardsPaywalls.onboardsDataRepo
        val onboardData = onboardsDataRepo?.let {
            it.getOnboardData(
                type = type,
                id = it.getOnboardId(type)
            )
        }

        // True only when the repository exists, returns data and that data sets skipOnboard.
        val skipOnboard = onboardData?.skipOnboard == true
        val isPaywallIntent = intent.getBooleanExtra("isPaywallIntent", false)

        // Starting with isPaywallCurrent true skips the onboard stage, both for paywall intents
        // and for onboard data that asks to be skipped.
        _state.update { state -> state.copy(
            type = type,
            isPaywallIntent = isPaywallIntent,

            isPaywallCurrent = isPaywallIntent || skipOnboard,
        ) }

        // Each collector lives as long as viewModelScope, and the inited guard means only one of
        // each is started.
        viewModelScope.launch {
            OnboardsPaywalls.onboardEventsFlow.asSharedFlow().collect { it.handleOnboardEvent() }
        }
        viewModelScope.launch {
            OnboardsPaywalls.paywallEventsFlow.asSharedFlow().collect { it.handlePaywallEvent() }
        }
    }

    fun getNeedOrientation(): String? {
        val onboardsDataRepo = OnboardsPaywalls.onboardsDataRepo
        val paywallsDataRepo = OnboardsPaywalls.paywallsDataRepo

        // The discount branch must come before the paywall branch, because NextPaywall sets
        // isPaywallCurrent to true whenever the discount flag is set, so both flags are true on
        // the discount stage.
        val orientation = if (state.value.isEnded) {
            lastOrientation
        } else if (state.value.isPaywallDiscountInOnboardCurrent) {
            val paywallData = paywallsDataRepo
                ?.let {
                    it.getPaywallData(
                        paywallType = type + "_discount",
                        id = it.getPaywallId(type + "_discount")
                    )
                }
            paywallData?.orientation

        } else if (state.value.isPaywallCurrent) {
            val paywallData = paywallsDataRepo
                ?.let {
                    it.getPaywallData(
                        paywallType = type,
                        id = it.getPaywallId(type)
                    )
                }
            paywallData?.orientation

        } else {
            val onboardData = onboardsDataRepo
                ?.let {
                    it.getOnboardData(
                        type = type,
                        id = it.getOnboardId(type)
                    )
                }
            onboardData?.orientation
        }

        // Storing the result lets the ended state keep the orientation of the last stage shown.
        return orientation.also { lastOrientation = it }
    }

    fun isCanShowInCurrentState(): Boolean {
        val onboardsDataRepo = OnboardsPaywalls.onboardsDataRepo
        val paywallsDataRepo = OnboardsPaywalls.paywallsDataRepo
        // Without both repositories nothing can be shown.
        if (onboardsDataRepo == null || paywallsDataRepo == null) return false

        return state.value.run {
            // In the onboarding flow this stays true while its paywalls are shown, so those
            // paywalls are checked against the onboard data.
            val isOnboardCurrent = !isPaywallIntent
            val isPaywallNextCurrent = isPaywallCurrent && !isPaywallDiscountInOnboardCurrent
            val isPaywallDiscountNextCurrent = isPaywallCurrent && isPaywallDiscountInOnboardCurrent

            // Only the current stage gets a real id, and the other lookups receive a null id.
            val onboardIndex = if (isOnboardCurrent) onboardsDataRepo.getOnboardId(type) else null
            val paywallIndex = if (isPaywallNextCurrent) paywallsDataRepo.getPaywallId(type) else null
            val paywallDiscountIndex =
                if (isPaywallDiscountNextCurrent) paywallsDataRepo.getPaywallId(type + "_discount") else null


            val onboardData = onboardsDataRepo.getOnboardData(type = type, id = onboardIndex)
            val paywallData = paywallsDataRepo.getPaywallData(paywallType = type, id = paywallIndex)
            val paywallDiscountData =
                paywallsDataRepo.getPaywallData(paywallType = type + "_discount", id = paywallDiscountIndex)

            // The onboard counts only while no paywall stage is current.
            val canShowOnboard = isOnboardCurrent && !isPaywallNextCurrent && !isPaywallDiscountNextCurrent &&
                    onboardsDataRepo.isOnboardCanShow(onboardData)

            val canShowPaywall =
                if (isOnboardCurrent)
                    isPaywallNextCurrent && paywallsDataRepo.isPaywallCanShowInOnboard(paywallData, onboardData)
                else
                    isPaywallNextCurrent && paywallsDataRepo.isPaywallCanShow(paywallData)

            val canShowPaywallDiscount =
                isPaywallDiscountNextCurrent && paywallsDataRepo.isPaywallCanShowInOnboard(paywallDiscountData, onboardData)

            // At most one of the three can be true, because the two paywall stages exclude each
            // other and the onboard requires both to be false.
            canShowOnboard || canShowPaywall || canShowPaywallDiscount
        }

    }


    private fun onOnboardFirstShowed() {
        event("onboard_shown")
    }

    private fun onPaywallFirstShowed(paywallData: PaywallData) {
        val paywallType = paywallData.type

        event("paywall_shown")

        // Order matters, since a type such as "onboard_discount" also contains "onboard" and must
        // be caught first. A null type falls through to the inside event.
        if (paywallType?.contains("onboard_discount") == true) event("discount_paywall_shown")
        else if (paywallType?.contains("second") == true) event("second_paywall_shown")
        else if (paywallType?.contains("block") == true) event("block_paywall_shown")
        else if (paywallType?.contains("save") == true) event("saving_paywall_shown")
        else if (paywallType?.contains("onboard") == true) event("onb_paywall_shown")
        else  event("inside_paywall_shown")
    }

    fun onProductPurchased(paywallData: PaywallData, productData: PaywallProductData, offerIdToken: String? = null) {
        val productPurchased = Pair("sub_id", productData.sku)

        // A null type becomes "inside", which matches no keyword and so logs the inside purchase
        // event.
        val type = paywallData.type ?: "inside"
        if (type.contains("onboard_discount")) event("discount_paywall_purchase", productPurchased)
        else if (type.contains("second")) event("second_paywall_purchase", productPurchased)
        else if (type.contains("block")) event("block_paywall_purchase", productPurchased)
        else if (type.contains("save")) event("saving_paywall_purchase", productPurchased)
        else if (type.contains("onboard")) event("onb_paywall_purchase", productPurchased)
        else event("inside_paywall_purchase", productPurchased)
    }

    private fun OnboardEvent.handleOnboardEvent() {
        when (this) {
            is OnboardEvent.Consent -> {
                TermsConsentManager.consentTerms(app)
            }

            is OnboardEvent.Showed -> {
                if (!isOnboardFirstShowed) {
                    isOnboardFirstShowed = true
                    onOnboardFirstShowed()
                }
            }

            is OnboardEvent.SkipOnboard -> {
                // Moves to the main paywall and leaves the discount flag as it was.
                _state.update { state -> state.copy(isPaywallCurrent = true) }
            }

            is OnboardEvent.NextPaywall -> {
                // Premium users, or a user already on the discount paywall, end the flow.
                // Otherwise, going from the onboard (false,false) gives the main paywall
                // (true,false), and going from the main paywall (true,false) gives the discount
                // paywall (true,true).
                if (Premium.isPremium() || (state.value.isPaywallCurrent && state.value.isPaywallDiscountInOnboardCurrent)) {
                    OnboardEvent.End.handleOnboardEvent()
                } else {
                    // The discount paywall follows the main paywall shown in the onboard
                    _state.update { state -> state.copy(
                        isPaywallCurrent = true,
                        isPaywallDiscountInOnboardCurrent = state.isPaywallCurrent && !state.isPaywallDiscountInOnboardCurrent
                    ) }
                }
            }

            is OnboardEvent.End -> {
                // Once ended, getNeedOrientation returns lastOrientation without any repository
                // lookup.
                _state.update { state -> state.copy(isEnded = true) }
            }
        }
    }

    private fun PaywallEvent.handlePaywallEvent() {
        when (this) {
            is PaywallEvent.Showed -> {
                val paywallType = paywallData.type
                // Each flag lets its "shown" analytics fire at most once per ViewModel. The two
                // flags are separate, so a discount paywall and a regular paywall can each report
                // once, and a discount paywall shown again never counts as a regular one.
                val isDiscount = paywallType?.contains("discount") == true
                // Regular and discount paywalls each have their own flag, so each can log its
                // shown event once.
                if (isDiscount && !isDiscountPaywallFirstShowed) {
                    isDiscountPaywallFirstShowed = true
                    onPaywallFirstShowed(paywallData)
                } else if (!isDiscount && !isPaywallFirstShowed) {
                    isPaywallFirstShowed = true
                    onPaywallFirstShowed(paywallData)
                }
            }

            is PaywallEvent.Close -> {
                // A standalone paywall ends when closed. In the onboarding flow, closing the main
                // paywall leads to the discount paywall, and closing the discount paywall ends the
                // flow.
                if (state.value.isPaywallIntent) {
                    _state.update { state -> state.copy(isEnded = true) }
                } else {
                    OnboardEvent.NextPaywall.handleOnboardEvent()
                }
            }

            is PaywallEvent.Restore -> {
                // Restores in-app and subscription purchases with history, then shows a toast with
                // the number of purchases returned.
                IapPurchasesRestorer.tryRestorePurchases(
                    context = app.applicationContext,
                    restoreHistory = true,
                    inapp = true,
                    subs = true,
                    processPurchases = true,
                ) { purchases ->
                    Toast.makeText(app.applicationContext, "restored ${purchases.size} purchases", Toast.LENGTH_SHORT).show()
                }
            }

            is PaywallEvent.Buy -> {
                // Purchase analytics are logged only for a completed purchase that is not pending.
                // Pending or failed results log nothing here.
                productData.purchaseAction?.invoke(activity, extra) { purchased, pending ->
                    if (purchased && !pending) {
                        onProductPurchased(paywallData, productData, extra)
                    }
                }
            }
        }
    }
}
