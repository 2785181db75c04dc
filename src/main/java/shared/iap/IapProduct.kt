/*
 * Represents one store product. With testProductData it is marked queried at once; otherwise it
 * starts an async lookup through Iap. It also registers as an Iap listener, so it re-queries on
 * connect and receives purchase completions. The lookup fetches sku details as a subscription,
 * then product details as a subscription, and falls back to an in-app query when that returns
 * null. trySetDetails then stores the details, derives data through IapUtils and reports to
 * onQueryComplete. tryBuy keeps a one-shot completion callback and starts test handling, the real
 * buy, or both.
 */
package shared.iap

import android.app.Activity

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

class IapProduct(
    val productSku: String,
    val debugName: String,
    val testProductData: IapProductData? = null,
    var subsOfferId: Int = 0,
    val onQueryComplete: ((IapProductData?) -> Unit)? = null,
) : IapListener {
    /**
     * Set by tryBuy. It is cleared after the first completion for this sku or when Iap is
     * destroyed.
     */
    private var onPurchaseComplete: ((isSuccess: Boolean, isRestore: Boolean) -> Unit)? = null

    var skuDetails: SkuDetails? = null
        private set
    var productDetails: ProductDetails? = null
        private set
    var data: IapProductData? = null
        private set
    /**
     * queried means a lookup ended, and queriedSuccess means it ended without failing. A blank sku
     * sets both with null data.
     */
    var queried = false
    var queriedSuccess = false

    init {
        // With test data no query runs, and onQueryComplete fires synchronously during
        // construction, before addListener.
        if (testProductData == null) {
            tryQuery()
        } else {
            data = testProductData
            queried = true
            queriedSuccess = true
            onQueryComplete?.invoke(testProductData)
        }
        Iap.inst().addListener(this)
    }

    private fun tryQuery() {
        // A blank sku completes immediately with null data, so anyone waiting on onQueryComplete
        // still gets a call.
        if (productSku == "" || productSku == " " || productSku.isBlank()) {
            Iap.inst().onLog?.invoke("IapProduct", "queried. productSku is blank")
            data = null
            queried = true
            queriedSuccess = true
            onQueryComplete?.invoke(null)
            return
        }

        // Once data is set, repeated onIapConnected calls stop re-querying.
        if (data != null) return

        //query sku details as subs
        Iap.inst().tryQuerySku(productSku, sub = true) { skuDetails ->
            this@IapProduct.skuDetails = skuDetails

            //query as subs first, then as in-app
            Iap.inst().tryQueryProduct(productSku, sub = true) { productDetails ->

                if (productDetails == null) {
                    Iap.inst().tryQueryProduct(productSku, sub = false) { trySetDetails(it) }
                } else {
                    trySetDetails(productDetails)
                }
            }
        }
    }

    internal fun trySetDetails(productDetails: ProductDetails?) {
        // Only the first non-null details are kept. Otherwise it logs null, but still marks
        // queried and passes the current data, possibly null, to onQueryComplete.
        if (this.productDetails == null && productDetails != null) {
            this.productDetails = productDetails
            data = IapUtils.getProductDataForProduct(this)
            queriedSuccess = true
            Iap.inst().onLog?.invoke("IapProduct", "queried. $debugName : ${data}")
        } else {
            Iap.inst().onLog?.invoke("IapProduct", "queried. null")
        }

        queried = true
        onQueryComplete?.invoke(data)
    }

    fun tryBuy(activity: Activity, onPurchaseComplete: ((isSuccess: Boolean, isRestore: Boolean) -> Unit)? = null) {
        // Without product details, only test mode can proceed.
        if (productDetails == null && !Iap.inst().isTestPurchases()) return

        // The expression is true when data is null or isSubs is true, so products with unknown
        // data take the subscription path.
        if (data?.isSubs != false) {
            //is subs or can be subs = !nonCons
            this.onPurchaseComplete = onPurchaseComplete
            // In test mode the dialog is used only when data exists; otherwise tryTestBuyComplete
            // is called with false. The real purchase below still starts whenever details exist.
            if (Iap.inst().isTestPurchases()) {
                if (Iap.inst().isTestPurchasesDialog() && this.data != null) {
                    Iap.inst().tryBuyTestDialog(activity.applicationContext, this)
                } else {
                    Iap.inst().tryTestBuyComplete(productSku, false)
                }
            }
            productDetails?.let {
                Iap.inst().tryBuySubs(activity, it, subsOfferId)
            }
        } else {
            //is nonSubs
            this.onPurchaseComplete = onPurchaseComplete
            if (Iap.inst().isTestPurchases()) {
                if (Iap.inst().isTestPurchasesDialog() && this.data != null) {
                    Iap.inst().tryBuyTestDialog(activity.applicationContext, this)
                } else {
                    Iap.inst().tryTestBuyComplete(productSku, false)
                }
            }
            productDetails?.let {
                // Non-subscription products go through tryBuyNonCons, which takes no offer id.
                Iap.inst().tryBuyNonCons(activity, it)
            }
        }
    }

    override fun onIapConnected() {
        super.onIapConnected()
        // Each connection retries the query, and the data check in tryQuery stops it once the
        // product is resolved.
        tryQuery()
    }

    override fun onIapDestroyed() {
        super.onIapDestroyed()
        onPurchaseComplete = null
    }

    override fun onIapPurchaseComplete(productId: String, isSuccess: Boolean, isRestore: Boolean) {
        super.onIapPurchaseComplete(productId, isSuccess, isRestore)
        // The callback runs only for this sku and is then cleared, so one tryBuy gets at most one
        // result.
        if (onPurchaseComplete != null && productSku == productId) {
            onPurchaseComplete?.let { it(isSuccess, isRestore) }
            onPurchaseComplete = null
        }
    }
}
