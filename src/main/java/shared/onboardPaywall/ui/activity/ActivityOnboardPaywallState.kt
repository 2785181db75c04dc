package shared.onboardPaywall.ui.activity

/**
 * Where the onboarding/paywall flow stands: the paywall step is current after the onboarding (or
 * from the start for a paywall intent), the discount paywall after the paywall inside onboarding,
 * and isEnded when the flow is over.
 */
data class ActivityOnboardPaywallState(
    val type: String = "",
    val isPaywallIntent: Boolean = false,
    val isPaywallCurrent: Boolean = false,
    val isPaywallDiscountInOnboardCurrent: Boolean = false,
    val isEnded: Boolean = false,
    val sales: Sales = Sales()
) {
    /**
     * dayStarted: a one-day sale has begun.
     */
    data class Sales(val dayStarted: Boolean = false)
}
