// Stand-in for Play Billing's PurchaseHistoryRecord (not served here).
package com.android.billingclient.api

class PurchaseHistoryRecord internal constructor(val products: List<String>)
