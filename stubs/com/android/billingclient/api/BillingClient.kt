// Stand-in for Play Billing's BillingClient (not served here): connects, answers unpaid. Product and
// purchase queries return only what a test gave through the test hooks below (nothing otherwise), and
// a billing flow ends with USER_CANCELED unless a test gave a purchase of that product.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        fun build() = BillingClient(listener)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        private val testProducts = mutableListOf<ProductDetails>()
        private val testOwned = mutableListOf<Pair<String, Purchase>>()

        /** Test hook: product details that product queries answer from now on. */
        fun testAddProductDetails(details: ProductDetails) {
            testProducts += details
        }

        /** Test hook: a purchase of the given product type, owned from now on; a flow for its product ends with it. */
        fun testAddPurchase(productType: String, purchase: Purchase) {
            testOwned += productType to purchase
        }

        /** Test hook: forgets what tests gave. */
        fun testClear() {
            testProducts.clear()
            testOwned.clear()
        }

        internal fun ownedPurchases(productType: String) = testOwned.filter { it.first == productType }.map { it.second }

        internal fun acknowledge(purchaseToken: String): Boolean {
            val owned = testOwned.map { it.second }.filter { it.purchaseToken == purchaseToken }
            owned.forEach { it.isAcknowledged = true }
            return owned.isNotEmpty()
        }
    }

    private val main = Handler(Looper.getMainLooper())
    internal var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        main.post {
            isReady = true
            listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
        }
    }

    fun endConnection() {
        isReady = false
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        if (!isReady) {
            main.post { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), emptyList()) }
            return
        }
        val found = testProducts.filter { details ->
            params.productList.any { it.productId == details.productId && it.productType == details.productType }
        }
        main.post { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), found) }
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val code = if (isReady) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED
        main.post { listener.onSkuDetailsResponse(BillingResult(code), emptyList()) }
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
        val productId = params.productDetailsParamsList.firstOrNull()?.productDetails?.productId
        val purchase = testOwned.map { it.second }.firstOrNull { productId in it.products }
        main.post {
            if (purchase != null) {
                listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase))
            } else {
                listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
            }
        }
        return BillingResult(BillingResponseCode.OK)
    }
}
