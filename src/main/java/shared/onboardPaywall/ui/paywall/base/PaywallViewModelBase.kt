package shared.onboardPaywall.ui.paywall.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.p.inemu.premium.Premium
import com.p.inemu.premium.PremiumListener
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import shared.onboardPaywall.OnboardsPaywalls
import shared.onboardPaywall.data.PaywallData
import shared.onboardPaywall.ui.paywall.PaywallEvent
import shared.onboardPaywall.ui.paywall.PaywallState
import shared.utils.showGooglePlaySubs

/**
 * Feeds a paywall view: its data from the paywalls data repo, its state (selected product and
 * params). Acts on product selection and the subscriptions link, turns BuyPressed into Buy with the
 * selected product, and puts out in events what goes on to the flow; premium while the paywall is
 * shown closes it.
 */
open class PaywallViewModelBase(app: Application) : AndroidViewModel(app) {
    private val _state = MutableStateFlow(PaywallState())
    val state: StateFlow<PaywallState> = _state
    private val _data = MutableStateFlow<PaywallData?>(null)
    val data: StateFlow<PaywallData?> = _data
    private val _events = MutableSharedFlow<PaywallEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<PaywallEvent> = _events
    var shown = false
    private var inited = false

    private val premiumListener = object : PremiumListener {
        override fun onPremiumChanged(isPremium: Boolean, isPremiumForTime: Boolean) {
            if (isPremium && shown) _events.tryEmit(PaywallEvent.Close)
        }
    }

    /**
     * Runs once per view model, so a recreated fragment keeps its selection.
     */
    fun init(type: String, other: Bundle?) {
        if (inited) return
        inited = true
        _state.update { it.copy(other = other) }
        Premium.addListener(premiumListener)
        viewModelScope.launch {
            OnboardsPaywalls.paywallsDataRepo?.getPaywallDataFlow(type)?.collect { newData ->
                // the first data brings the default selection
                if (_data.value == null && newData != null) {
                    _state.update { it.copy(selectedProduct = newData.defaultSelectedProduct ?: 0) }
                }
                _data.value = newData
            }
        }
    }

    fun handleEvent(event: PaywallEvent, activity: Activity) {
        when (event) {
            is PaywallEvent.SelectProduct -> _state.update { it.copy(selectedProduct = event.position) }
            is PaywallEvent.SubscriptionsLinkPressed -> showGooglePlaySubs(activity)
            is PaywallEvent.BuyPressed -> {
                val paywallData = data.value ?: return
                val products = paywallData.products ?: return
                // a lone product is shown selected whatever the selection, so it is the one bought
                val product = if (products.size == 1) products[0]
                else products.getOrNull(state.value.selectedProduct) ?: return
                _events.tryEmit(PaywallEvent.Buy(activity, paywallData, product))
            }
            else -> _events.tryEmit(event)
        }
    }

    override fun onCleared() {
        super.onCleared()
        Premium.removeListener(premiumListener)
    }
}
