// Stand-in for Play Billing's QueryPurchaseHistoryParams (not served here): the product type to query.
package com.android.billingclient.api

class QueryPurchaseHistoryParams private constructor(internal val productType: String) {
    class Builder internal constructor() {
        private var productType = ""

        fun setProductType(productType: String) = apply { this.productType = productType }

        fun build() = QueryPurchaseHistoryParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
