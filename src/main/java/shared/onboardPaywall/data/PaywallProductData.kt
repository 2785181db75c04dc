package shared.onboardPaywall.data

import android.app.Activity
import android.content.Context
import java.util.Currency

/**
 * One product shown on a paywall. priceText is the store's formatted price, price the same amount
 * as a number. oldPrice/oldPriceText are set only for a discounted product (the price it replaces).
 * purchaseAction starts the purchase; its callback gets (purchased, pending).
 */
data class PaywallProductData(
    val sku: String,
    val priceText: String,
    val price: Double,
    val currencyCode: Currency,
    val period: ProductPeriod,
    val daysFree: Int = 0,
    val oldPriceText: String? = null,
    val oldPrice: Double? = null,
    val purchaseAction: ((activity: Activity?, extra: String?, onComplete: (purchased: Boolean, pending: Boolean) -> Unit) -> Unit)? = null
) {
    val isDiscount: Boolean
        get() = oldPrice != null || oldPriceText != null

    /**
     * The price put into the string of the product's period; the strings take the price as %1$s
     * and may take the free days as %2$d.
     */
    fun priceText(context: Context, weekRes: Int, monthRes: Int, yearRes: Int, foreverRes: Int): String {
        val res = when (period) {
            ProductPeriod.week -> weekRes
            ProductPeriod.month -> monthRes
            ProductPeriod.year -> yearRes
            ProductPeriod.forever -> foreverRes
        }
        return context.getString(res, priceText, daysFree)
    }
}
