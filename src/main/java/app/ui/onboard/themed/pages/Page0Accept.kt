/*
 * Onboarding page built from index 0 of the view config, with an accept button whose label comes
 * from buttonAcceptText. A tap on the button sends consent and continue events, and subtitle link
 * taps send privacy or terms events. A change of data or theme reposts a refresh of the views, and
 * show and hide are passed to OnboardPaywallViewUtils.
 */
package app.ui.onboard.themed.pages

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.databinding.OnboardThemedPage0Binding
import app.ui.getOnboardImageOrAnimation
import app.ui.onboardPaywallClassicalThings.OnboardPaywallViewUtils
import com.p.inemu.ui.SpanTextView
import com.p.inemu.ui.onClick
import shared.onboardPaywall.ui.onboard.OnboardEvent

class Page0Accept(context: Context) : Page() {
    override val view = FrameLayout(context)
    private val binding = OnboardThemedPage0Binding.inflate(LayoutInflater.from(context), view, true)
    private val onboardPaywallViewUtils = OnboardPaywallViewUtils(view)
    init {
        binding.buttonContinue.onClick {
            // One tap sends Consent before Continue, in that order; taps while input is blocked or
            // the page is hidden send nothing.
            if (canClick()) {
                eventHandler?.invoke(OnboardEvent.Consent)
                eventHandler?.invoke(OnboardEvent.Continue)
            }
        }
        binding.subtitle.setOnLinkClickAction { linkIndex ->
            if (canClick()) {
                // Link index 0 maps to privacy and 1 to terms; any other index sends nothing.
                if (linkIndex == 0) eventHandler?.invoke(OnboardEvent.PrivacyClicked)
                if (linkIndex == 1) eventHandler?.invoke(OnboardEvent.TermsClicked)
            }
        }
    }

    override fun onShow() {
        onboardPaywallViewUtils.show()
        onboardPaywallViewUtils.updateButtonShine(data, binding.buttonContinue, binding.buttonShine)
    }

    override fun onHide() {
        onboardPaywallViewUtils.hide()
    }

    override fun onNewState() {}

    override fun onNewData() {
        updateViewsFromConfig()
    }
    override fun onNewTheme() {
        // The theme is bound at once, before the posted refresh can override its button colors
        // from the config.
        binding.theme = theme
        updateViewsFromConfig()
    }
    private fun updateViewsFromConfig() {
        // Posted to the view's queue, so the block reads data and theme when it runs; setData
        // followed by setTheme queues two refreshes that both see the latest values.
        view.post {
            val conf = data?.viewConfig
            var changedTheme = false
            // getOrNull leaves the view as laid out when the list is missing or empty.
            conf?.images?.getOrNull(0)?.let { getOnboardImageOrAnimation(it, binding.image, binding.anim) }
            conf?.titles?.getOrNull(0)?.let {
                // SpanTextView is tested first, so a view matching both branches gets setSpanText;
                // a view matching neither is left untouched.
                when (binding.title) {
                    is SpanTextView -> binding.title.setSpanText(it)
                    is TextView -> binding.title.setText(it)
                }
            }
            conf?.subtitles?.getOrNull(0)?.let {
                when (binding.subtitle) {
                    is SpanTextView -> binding.subtitle.setSpanText(it)
                    is TextView -> binding.subtitle.setText(it)
                }
            }
            conf?.buttonAcceptText?.let { binding.buttonContinueText.text = it }
            // Config colors are written into the Theme object given to setTheme, and binding.theme
            // is reassigned only if a color was present, so the layout picks them up.
            conf?.buttonColor?.let { theme?.buttonColor = it; changedTheme = true }
            conf?.buttonTextColor?.let { theme?.buttonTextColor = it; changedTheme = true }
            if (changedTheme) {
                binding.theme = theme
            }
        }
    }

    override fun release() {
        super.release()
        onboardPaywallViewUtils.release()
    }
}
