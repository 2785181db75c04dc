/*
 * Describes a paywall's type, id, orientation, view config and products, and checks whether its
 * product list is valid.
 */
package shared.onboardPaywall.data

data class PaywallData(
    val type: String?,
    val id: Int,
    val orientation: String,
    val viewConfig: PaywallViewConfigData? = null,
    val products: List<PaywallProductData>? = null,
    val defaultSelectedProduct: Int? = null,
) {
    /**
     * False when products is null or empty, or when type contains "discount" but the first product
     * is not a discount; otherwise true.
     */
    fun isCorrectProducts(): Boolean {
        val products = products ?: return false
        if (products.isEmpty()) return false

        // Discount paywalls need a discount product in the first slot
        if (type?.contains("discount") == true) {
            val first = products.getOrNull(0) ?: return false
            if (!first.isDiscount) {
                return false
            }
        } else if (products.isEmpty()) return false

        return true
    }
}
