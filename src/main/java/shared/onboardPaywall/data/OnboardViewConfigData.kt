/*
 * Holds optional settings for an onboarding screen's text lists, images, button, close cross and
 * terms page; every field defaults to null except buttonAnimate, which defaults to false.
 */
package shared.onboardPaywall.data

data class OnboardViewConfigData(
    val titles: List<String?>? = null,
    val subtitles: List<String?>? = null,
    val texts: List<String>? = null,
    val images: List<String>? = null,
    val buttonText: String? = null,
    val buttonAcceptText: String? = null,
    val buttonColor: Int? = null,
    val buttonTextColor: Int? = null,
    val buttonAnimate: Boolean = false,
    val buttonAnimateColor: Int? = null,
    val buttonAnimateTimeSec: Int? = null,
    val closeVisible: Boolean? = null,
    val closeCrossTransparency: Int? = null,
    val showTermsPage: Boolean? = null,
)
