// Stand-in for Play Billing KTX's PurchaseHistoryResult (not served here).
package com.android.billingclient.api

class PurchaseHistoryResult internal constructor(
    val billingResult: BillingResult,
    val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?,
)
