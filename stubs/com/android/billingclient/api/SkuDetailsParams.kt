// Stand-in for Play Billing's legacy SkuDetailsParams (not served here): the skus and type to query.
package com.android.billingclient.api

class SkuDetailsParams private constructor(internal val skus: List<String>, internal val type: String) {
    class Builder internal constructor() {
        private var skus: List<String> = emptyList()
        private var type = ""

        fun setSkusList(skus: List<String>) = apply { this.skus = skus }

        fun setType(type: String) = apply { this.type = type }

        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
