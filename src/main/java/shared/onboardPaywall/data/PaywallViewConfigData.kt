/*
 * Holds display settings for a paywall screen: text lists, button colour and animation, price
 * styling, and close-cross timing, transparency and size.
 */
package shared.onboardPaywall.data

/**
 * Every field has a default, null except buttonAnimate, which is false, so a config can be built
 * from only the values that are present.
 */
data class PaywallViewConfigData(
    val titles : List<String?>? = null,
    val subtitles : List<String>? = null,
    val texts : List<String>? = null,
    val features : List<String?>? = null,
    val productsTexts : List<String?>? = null,
    val productsPriceTexts : List<String?>? = null,

    val discountPercent: Int? = null,
    val smallText : String? = null,
    val buttonText : String? = null,
    val buttonColor: Int? = null,
    val buttonTextColor: Int? = null,
    val buttonAnimate: Boolean = false,
    val buttonAnimateColor: Int? = null,
    val buttonAnimateTimeSec: Int? = null,
    val priceTransparency: Int? = null,
    val priceSize: Float? = null,

    val closeCrossTimeSec : Int? = null,
    val closeCrossTransparency: Int? = null,
    val closeCrossSizePercent: Float? = null
)
