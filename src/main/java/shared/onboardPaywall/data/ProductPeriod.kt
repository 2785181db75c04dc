package shared.onboardPaywall.data

/**
 * How long one payment of a product lasts; forever is a one-time purchase.
 */
enum class ProductPeriod {
    week, month, year, forever
}
