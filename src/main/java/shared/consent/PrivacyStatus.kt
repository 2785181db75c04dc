/*
 * Snapshot of consent results, each flag false unless set explicitly.
 */
package shared.consent

data class PrivacyStatus(
	val canRequestAds: Boolean = false,
	val hasUserConsent: Boolean = false,
	val showUmpButtonInAppRequired: Boolean = false,
)
