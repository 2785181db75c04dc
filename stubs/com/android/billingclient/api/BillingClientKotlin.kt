// Stand-in for Play Billing KTX's suspend extensions of BillingClient (not served here): purchases and
// history answer only what a test gave (nothing otherwise); acknowledging marks a given purchase.
package com.android.billingclient.api

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult {
    if (!isReady) return PurchasesResult(BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED), emptyList())
    return PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), BillingClient.ownedPurchases(params.productType))
}

suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams): PurchaseHistoryResult {
    if (!isReady) return PurchaseHistoryResult(BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED), null)
    val records = BillingClient.ownedPurchases(params.productType).map { PurchaseHistoryRecord(it.products) }
    return PurchaseHistoryResult(BillingResult(BillingClient.BillingResponseCode.OK), records)
}

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    if (!isReady) return BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
    val code = if (BillingClient.acknowledge(params.purchaseToken)) BillingClient.BillingResponseCode.OK
        else BillingClient.BillingResponseCode.ITEM_NOT_OWNED
    return BillingResult(code)
}
