package shared.onboardPaywall.data

/**
 * viewConfig defaults to null and may be left out.
 */
data class OnboardData(
    val type: String?,
    val id: Int,
    val orientation: String,
    val skipOnboard: Boolean,
    val showPaywallChance: Int,
    val viewConfig: OnboardViewConfigData? = null
)
