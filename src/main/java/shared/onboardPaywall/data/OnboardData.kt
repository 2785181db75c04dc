/*
 * Holds the settings for one onboarding screen, with an optional view configuration.
 */
package shared.onboardPaywall.data

data class OnboardData(
    val type: String?,
    val id: Int,
    val orientation: String,
    val skipOnboard: Boolean,
    val showPaywallChance: Int,
    val viewConfig: OnboardViewConfigData? = null
)
