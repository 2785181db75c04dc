package shared.iap

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's one billing connection: product queries (cached by product id), purchase flows and
 * their completion, told to the [IapListener]s. In test mode (begin with isTest) purchases are
 * completed by the test-purchase screen [ActivityPurchase] instead of being paid.
 */
class Iap private constructor() {
    companion object {
        private var instance: Iap? = null

        fun inst(): Iap = instance ?: Iap().also { instance = it }

        fun destroy() {
            instance?.release()
            instance = null
        }
    }

    var onLog: ((tag: String, message: String) -> Unit)? = null

    /** Currency code of the last price read from product details. */
    val lastPriceCurrencyCodeLiveData = MutableLiveData<String?>()

    private val listeners = mutableListOf<IapListener>()
    private var billingClient: BillingClient? = null
    private var isConnected = false
    private var isTest = false
    private val productDetailsCache = mutableMapOf<String, ProductDetails>()
    private var defaultsForCache: Pair<Boolean, Array<String>>? = null
    // The product of the flow in progress, told as failed when the flow ends without a purchase.
    private var buyingProductId: String? = null

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        val buying = buyingProductId
        buyingProductId = null
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { completePurchase(it) }
        } else if (buying != null) {
            onLog?.invoke("Iap", "purchase of $buying not completed: ${billingResult.responseCode}")
            notifyPurchaseComplete(buying, false)
        }
    }

    private val connectionListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                onLog?.invoke("Iap", "connected")
                isConnected = true
                queryDefaults()
                listeners.toList().forEach { it.onIapConnected() }
            } else {
                onLog?.invoke("Iap", "connect failed: ${billingResult.responseCode}")
                listeners.toList().forEach { it.onIapConnectFailed() }
            }
        }

        override fun onBillingServiceDisconnected() {
            onLog?.invoke("Iap", "disconnected")
            isConnected = false
            listeners.toList().forEach { it.onIapDisconnected() }
        }
    }

    fun addListener(listener: IapListener) {
        if (listener !in listeners) listeners += listener
    }

    fun removeListener(listener: IapListener) {
        listeners -= listener
    }

    /** Connects to billing; a client from an earlier begin is ended first. */
    fun begin(activity: Activity, isTest: Boolean) {
        this.isTest = isTest
        billingClient?.endConnection()
        isConnected = false
        billingClient = BillingClient.newBuilder(activity.applicationContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        billingClient?.startConnection(connectionListener)
    }

    fun isTestPurchases() = isTest

    /** Test mode completes purchases through the test-purchase screen. */
    fun isTestPurchasesDialog() = isTest

    /** Queries these products once connected (now, if already), so later queries of them are answered from the cache. */
    fun queryDefaultsForCache(sub: Boolean, productSkus: Array<String>) {
        defaultsForCache = sub to productSkus
        queryDefaults()
    }

    private fun queryDefaults() {
        val (sub, skus) = defaultsForCache ?: return
        val client = billingClient ?: return
        if (isConnected) queryProducts(client, productType(sub), skus.toList()) {}
    }

    private fun productType(sub: Boolean) = if (sub) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP

    /** Gives null when not connected or when billing doesn't know the sku. */
    fun tryQuerySku(productSku: String, sub: Boolean, onResult: (SkuDetails?) -> Unit) {
        val client = billingClient
        if (client == null || !isConnected) {
            onResult(null)
            return
        }
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(productSku))
            .setType(if (sub) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP).build()
        client.querySkuDetailsAsync(params) { _, list -> onResult(list?.firstOrNull()) }
    }

    /** Gives null when not connected or when billing has no product of that id and type. */
    fun tryQueryProduct(productSku: String, sub: Boolean, onResult: (ProductDetails?) -> Unit) {
        val type = productType(sub)
        productDetailsCache[productSku]?.takeIf { it.productType == type }?.let {
            onResult(it)
            return
        }
        val client = billingClient
        if (client == null || !isConnected) {
            onResult(null)
            return
        }
        queryProducts(client, type, listOf(productSku)) { onResult(it.firstOrNull()) }
    }

    private fun queryProducts(client: BillingClient, type: String, productSkus: List<String>, onResult: (List<ProductDetails>) -> Unit) {
        val products = productSkus.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        client.queryProductDetailsAsync(params) { billingResult, list ->
            onLog?.invoke("Iap", "queried $type $productSkus: ${billingResult.responseCode}, found ${list.size}")
            list.forEach { productDetailsCache[it.productId] = it }
            onResult(list)
        }
    }

    /** Buys the subscription with its offer at [subsOfferId] (the first offer when there is none at that index). */
    fun tryBuySubs(activity: Activity, productDetails: ProductDetails, subsOfferId: Int) {
        val offers = productDetails.subscriptionOfferDetails
        val offer = offers?.getOrNull(subsOfferId) ?: offers?.firstOrNull()
        if (offer == null) {
            notifyPurchaseComplete(productDetails.productId, false)
            return
        }
        launchFlow(activity, productDetails.productId, BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails).setOfferToken(offer.offerToken).build())
    }

    fun tryBuyNonCons(activity: Activity, productDetails: ProductDetails) {
        launchFlow(activity, productDetails.productId, BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails).build())
    }

    private fun launchFlow(activity: Activity, productId: String, params: BillingFlowParams.ProductDetailsParams) {
        val client = billingClient
        if (client == null || !isConnected) {
            notifyPurchaseComplete(productId, false)
            return
        }
        buyingProductId = productId
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build()
        val result = client.launchBillingFlow(activity, flowParams)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            buyingProductId = null
            notifyPurchaseComplete(productId, false)
        }
    }

    /** A paid purchase counts only once acknowledged; a pending one is told as not successful. */
    private fun completePurchase(purchase: Purchase) {
        val client = billingClient ?: return
        CoroutineScope(Dispatchers.Main).launch {
            val isSuccess = IapUtils.tryAcknowledge(client, purchase)
            onLog?.invoke("Iap", "purchase ${purchase.products} acknowledged: $isSuccess")
            purchase.products.forEach { notifyPurchaseComplete(it, isSuccess) }
        }
    }

    private fun notifyPurchaseComplete(productId: String, isSuccess: Boolean) {
        listeners.toList().forEach { it.onIapPurchaseComplete(productId, isSuccess, false) }
    }

    fun tryBuyTestDialog(context: Context, iapProduct: IapProduct) {
        if (!isTest) return
        ActivityPurchase.show(context, iapProduct)
    }

    /** Ends a test purchase (only in test mode): bought unless [isCanceled]. */
    fun tryTestBuyComplete(productSku: String, isCanceled: Boolean) {
        if (!isTest) return
        onLog?.invoke("Iap", "test purchase of $productSku canceled: $isCanceled")
        notifyPurchaseComplete(productSku, !isCanceled)
    }

    private fun release() {
        listeners.toList().forEach { it.onIapDestroyed() }
        listeners.clear()
        billingClient?.endConnection()
        billingClient = null
        isConnected = false
    }
}
