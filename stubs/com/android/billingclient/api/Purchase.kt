// Stand-in for Play Billing's Purchase (not served here): only a test builds one, to give it to the
// BillingClient stand-in.
package com.android.billingclient.api

class Purchase(
    val products: List<String>,
    val purchaseToken: String,
    val purchaseState: Int = PurchaseState.PURCHASED,
    isAcknowledged: Boolean = false,
) {
    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }

    var isAcknowledged = isAcknowledged
        internal set
}
