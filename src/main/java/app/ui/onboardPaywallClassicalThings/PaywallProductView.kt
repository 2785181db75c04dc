package app.ui.onboardPaywallClassicalThings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.R
import app.databinding.PaywallProductBinding
import com.p.inemu.ui.onClick
import com.p.inemu.ui.invisible
import com.p.inemu.ui.visible
import shared.onboardPaywall.data.PaywallProductData

/**
 * One product button of the paywall: the product's price per period and its price, a check shown
 * while it is selected.
 */
class PaywallProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding = PaywallProductBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setIsSelected(false)
    }

    fun setOnButtonClick(action: () -> Unit) {
        binding.productButton.onClick { action() }
    }

    // the two marks share one place: the hidden one keeps it (invisible, not gone)
    fun setIsSelected(selected: Boolean) {
        if (selected) binding.checked.visible() else binding.checked.invisible()
        if (selected) binding.unchecked.invisible() else binding.unchecked.visible()
    }

    fun setData(productData: PaywallProductData) {
        binding.productPriceText.text = productData.priceText
        binding.productText.text = productData.afterPriceText(context)
    }
}

/**
 * The price line under a product: free-trial products use the "after free" price strings, all others
 * the "after subscribing" ones.
 */
fun PaywallProductData.afterPriceText(context: Context): String = if (daysFree > 0) {
    priceText(
        context,
        R.string.paywall_price_week_after_free2,
        R.string.paywall_price_month_after_free2,
        R.string.paywall_price_year_after_free2,
        R.string.paywall_price_lifetime_after,
    )
} else {
    priceText(
        context,
        R.string.paywall_price_week_after_subscribing,
        R.string.paywall_price_month_after_subscribing,
        R.string.paywall_price_year_after_subscribing,
        R.string.paywall_price_lifetime_after,
    )
}
