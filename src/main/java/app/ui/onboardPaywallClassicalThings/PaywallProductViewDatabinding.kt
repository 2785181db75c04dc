package app.ui.onboardPaywallClassicalThings

import android.content.res.ColorStateList

/**
 * Binding adapters the paywall layouts call with the theme's colours.
 */
fun PaywallProductView._setButtonColor(color: Int) {
    binding.productButton.backgroundTintList = ColorStateList.valueOf(color)
}

fun PaywallProductView._setCheckColor(color: Int) {
    binding.checked.setColorFilter(color)
}

fun PaywallProductView._setTextColor(color: Int) {
    binding.productText.setTextColor(color)
    binding.productPriceText.setTextColor(color)
}
