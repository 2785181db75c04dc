/*
 * Onboarding page built from index 1 of the view config, with a continue button whose label comes
 * from buttonText. A tap on the button sends only Continue. A change of data or theme reposts a
 * refresh of the views, and each show also refreshes the button shine through
 * OnboardPaywallViewUtils.
 */
package app.ui.onboard.themed.pages

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.databinding.OnboardThemedPage1Binding
import app.ui.getOnboardImageOrAnimation
import app.ui.onboardPaywallClassicalThings.OnboardPaywallViewUtils
import com.p.inemu.ui.SpanTextView
import com.p.inemu.ui.onClick
import shared.onboardPaywall.ui.onboard.OnboardEvent

class Page1(context: Context) : Page() {
    override val view = FrameLayout(context)
    private val binding = OnboardThemedPage1Binding.inflate(LayoutInflater.from(context), view, true)
    private val onboardPaywallViewUtils = OnboardPaywallViewUtils(view)
    init {
        binding.buttonContinue.onClick {
            // No event is sent while the pager blocks input or the page is not shown.
            if (canClick()) {
                eventHandler?.invoke(OnboardEvent.Continue)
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
        // The theme is bound immediately, and the posted refresh may then override its button
        // colors from the config.
        binding.theme = theme
        updateViewsFromConfig()
    }
    private fun updateViewsFromConfig() {
        // Runs later on the view's queue and reads data at that moment; with null data or no
        // viewConfig, nothing changes.
        view.post {
            val conf = data?.viewConfig
            var changedTheme = false
            // Index 1: with a list of one entry or none, getOrNull yields null and the view keeps
            // its layout content.
            conf?.images?.getOrNull(1)?.let { getOnboardImageOrAnimation(it, binding.image, binding.anim) }
            conf?.titles?.getOrNull(1)?.let {
                when (binding.title) {
                    is SpanTextView -> binding.title.setSpanText(it)
                    is TextView -> binding.title.setText(it)
                }
            }
            conf?.subtitles?.getOrNull(1)?.let {
                when (binding.subtitle) {
                    is SpanTextView -> binding.subtitle.setSpanText(it)
                    is TextView -> binding.subtitle.setText(it)
                }
            }
            conf?.buttonText?.let { binding.buttonContinueText.text = it }
            // changedTheme stays false when neither color is configured, so the binding is not
            // reassigned.
            conf?.buttonColor?.let { theme?.buttonColor = it; changedTheme = true }
            conf?.buttonTextColor?.let { theme?.buttonTextColor = it; changedTheme = true }
            if (changedTheme) {
                binding.theme = theme
            }
        }
    }

    override fun release() {
        // Base references are cleared before the view utilities are released.
        super.release()
        onboardPaywallViewUtils.release()
    }
}
