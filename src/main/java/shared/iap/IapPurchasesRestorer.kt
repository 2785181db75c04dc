/*
 * Restores a user's existing Google Play purchases. begin opens a fresh BillingClient connection,
 * and once setup finishes, a background coroutine queries purchases for each enabled product type,
 * optionally reading purchase history first. Accepted purchases are reported through
 * onRestoredPurchase and onRestoredSku on the main dispatcher, and onRestoreComplete fires after
 * every enabled type is done. Callbacks must be assigned before begin, because restoring starts as
 * soon as setup finishes. The companion helpers wire these callbacks to gather either a purchase
 * list or a SKU count.
 */
package shared.iap

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Utility to query purchases (and optionally purchase history) from Google Play for the
 * enabled product types and notify callbacks about them. When purchases are processed,
 * each one is acknowledged first. Restored purchase, sku and completion callbacks run on
 * the main dispatcher.
 */
class IapPurchasesRestorer(
    val context: Context,
    val history: Boolean,
    val inapp: Boolean,
    val subs: Boolean,
    processPurchases: Boolean
) {
    // Callbacks
    var onRestoreStart: (() -> Unit)? = null
    var onRestoredPurchase: ((Purchase) -> Unit)? = null
    var onRestoredSkuFromHistory: ((String) -> Unit)? = null
    var onRestoredSku: ((String) -> Unit)? = null
    var onRestoreComplete: (() -> Unit)? = null

    var billingClient: BillingClient? = null

    val purchasesUpdatedListener = PurchasesUpdatedListener { _, _ ->
        // Purchase updates are ignored during restore
    }

    // Starts restoring once the billing connection is set up
    val connectionListener: BillingClientStateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            // The billing result is not inspected, so restoring starts on any setup outcome.
            restorePurchases(processPurchases)
        }

        override fun onBillingServiceDisconnected() {}
    }

    companion object {
        fun tryRestorePurchases(
            context: Context,
            restoreHistory: Boolean,
            inapp: Boolean,
            subs: Boolean,
            processPurchases: Boolean,
            onComplete: (List<Purchase>) -> Unit
        ) {
            val restorer = IapPurchasesRestorer(context, restoreHistory, inapp, subs, processPurchases)

            // The callbacks append to this list on the main dispatcher, and it is handed over only
            // once, from onRestoreComplete, after all queries have run.
            val restored = mutableListOf<Purchase>()
            restorer.onRestoredPurchase = { purchase ->
                restored.add(purchase)
            }
            restorer.onRestoreComplete = {
                onComplete(restored)
            }
            restorer.begin()
        }

        fun tryRestoreSkusAndGetCount(
            context: Context,
            restoreHistory: Boolean,
            inapp: Boolean,
            subs: Boolean,
            processPurchases: Boolean,
            onComplete: (Int) -> Unit
        ) {
            val restorer = IapPurchasesRestorer(context, restoreHistory, inapp, subs, processPurchases)

            // Counts SKUs rather than purchases. For example, two accepted purchases, one holding
            // two products, give a count of 3.
            var count = 0
            restorer.onRestoredSku = { sku ->
                count++
            }
            restorer.onRestoreComplete = {
                onComplete(count)
            }
            restorer.begin()
        }
    }

    /**
     * Set on the IO thread after both product types are queried and just before onRestoreComplete.
     * Only this class can write it.
     */
    var queried = false
        private set

    fun begin() {
        // drop any previous connection before starting a new one
        billingClient?.endConnection()

        // The application context keeps the client from holding on to a shorter-lived context such
        // as an Activity.
        billingClient = BillingClient.newBuilder(context.applicationContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        billingClient?.startConnection(connectionListener)
    }

    private fun restorePurchases(processPurchases: Boolean) {
        // A new, unowned scope is created per restore, so nothing cancels it if the caller goes
        // away.
        CoroutineScope(Dispatchers.IO).launch {
            // Unlike the other callbacks, this one runs on the IO thread, not on main.
            onRestoreStart?.invoke()

            // Steps run strictly in sequence because each query suspends: in-app history, in-app
            // purchases, subscription history, then subscription purchases.
            if (inapp) {
                if (history)
                    queryHistory("inapp")
                queryPurchases("inapp", processPurchases)
            }
            if (subs) {
                if (history)
                    queryHistory("subs")
                queryPurchases("subs", processPurchases)
            }
            queried = true
            // notify complete on main
            withContext(Dispatchers.Main) {
                onRestoreComplete?.invoke()
            }
        }
    }

    suspend fun queryHistory(type: String): List<PurchaseHistoryRecord>? {
        // Returns null if begin has not created a client.
        val client = billingClient ?: return null
        val params = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(type)
            .build()
        val historyResult = client.queryPurchaseHistory(params)
        val historyRecords = historyResult?.purchaseHistoryRecordList
        // Each product of each history record is reported separately, with one switch to the main
        // dispatcher per product, and only when a history callback is set.
        if (onRestoredSkuFromHistory != null && historyResult != null && historyRecords != null) {
            for (record in historyRecords) {
                val products = record.products
                for (product in products) {
                    withContext(Dispatchers.Main) {
                        onRestoredSkuFromHistory?.invoke(product)
                    }
                }
            }
        }
        return historyRecords
    }

    suspend fun queryPurchases(type: String, process: Boolean): List<Purchase>? {
        val client = billingClient ?: return null

        val params: QueryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(type)
            .build()
        val queryResult: PurchasesResult? = client.queryPurchasesAsync(params)
        val purchases = queryResult?.purchasesList
        purchases?.forEach {
            // isOk is nullable: it is null when the client has been cleared, and only true reports
            // the purchase. With process off, only purchases that are already acknowledged pass,
            // so unacknowledged ones are skipped.
            val isOk = if (process) {
                billingClient?.let { current -> IapUtils.tryAcknowledge(current, it) }
            } else {
                it.isAcknowledged
            }
            if (isOk == true) {
                withContext(Dispatchers.Main) {
                    onRestoredPurchase?.invoke(it)
                    it.products.forEach { product -> onRestoredSku?.invoke(product) }
                }
            }
        }
        // Returns every purchase the query found, including those that were not reported.
        return purchases
    }

}
