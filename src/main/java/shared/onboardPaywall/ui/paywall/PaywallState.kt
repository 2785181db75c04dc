package shared.onboardPaywall.ui.paywall

import android.os.Bundle

/**
 * selectedProduct is the position of the chosen product; other holds the fragment's params
 * (e.g. "theme").
 */
data class PaywallState(
    val selectedProduct: Int = 0,
    val other: Bundle? = null
)
