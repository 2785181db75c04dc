// Stand-in for Play Billing KTX's PurchasesResult (not served here).
package com.android.billingclient.api

class PurchasesResult internal constructor(val billingResult: BillingResult, val purchasesList: List<Purchase>)
