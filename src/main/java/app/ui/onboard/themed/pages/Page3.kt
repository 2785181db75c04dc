/*
 * A themed onboarding page that inflates its layout into a FrameLayout and turns taps on the
 * continue button into an OnboardEvent.Continue when canClick() allows it. New data or a new theme
 * fills the image, title and subtitle from the entries at index 3 of the config lists, and applies
 * the button text and colors. show and hide pass through to OnboardPaywallViewUtils, whose showing
 * flag controls whether the button shine can start. release also cancels that helper's animators.
 */
package app.ui.onboard.themed.pages

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.databinding.OnboardThemedPage3Binding
import app.ui.getOnboardImageOrAnimation
import app.ui.onboardPaywallClassicalThings.OnboardPaywallViewUtils
import com.p.inemu.ui.SpanTextView
import com.p.inemu.ui.onClick
import shared.onboardPaywall.ui.onboard.OnboardEvent

class Page3(context: Context) : Page() {
    override val view: FrameLayout = FrameLayout(context)
    /**
     * attachToParent is true, so the inflated layout becomes a child of view, which is the view
     * the page exposes.
     */
    private val binding: OnboardThemedPage3Binding =
        OnboardThemedPage3Binding.inflate(LayoutInflater.from(context), view, true)
    private val onboardPaywallViewUtils = OnboardPaywallViewUtils(view)

    init {
        binding.buttonContinue.onClick {
            if (canClick()) eventHandler?.invoke(OnboardEvent.Continue)
        }
    }

    override fun onNewState() {
    }

    override fun onShow() {
        // show() has to run first, because updateButtonShine returns at once while showing is
        // false.
        onboardPaywallViewUtils.show()
        onboardPaywallViewUtils.updateButtonShine(
            data,
            binding.buttonContinue,
            binding.buttonShine
        )
    }

    override fun onHide() {
        onboardPaywallViewUtils.hide()
    }

    override fun onNewData() {
        updateViewsFromConfig()
    }

    override fun onNewTheme() {
        binding.theme = theme
        updateViewsFromConfig()
    }

    private fun updateViewsFromConfig() {
        // The work is posted, so data and theme are read when the message runs rather than when
        // this method is called.
        view.post {
            val viewConfig = data?.viewConfig
            // Index 3 picks the fourth entry of each list, and a shorter list leaves that view
            // unchanged.
            viewConfig?.images?.getOrNull(3)?.let {
                getOnboardImageOrAnimation(it, binding.image, binding.anim)
            }
            viewConfig?.titles?.getOrNull(3)?.let {
                // The SpanTextView branch is tested first, so a view that matches both gets
                // setSpanText instead of a plain text assignment.
                when (binding.title) {
                    is SpanTextView -> binding.title.setSpanText(it)
                    is TextView -> binding.title.text = it
                }
            }
            viewConfig?.subtitles?.getOrNull(3)?.let {
                when (binding.subtitle) {
                    is SpanTextView -> binding.subtitle.setSpanText(it)
                    is TextView -> binding.subtitle.text = it
                }
            }
            viewConfig?.buttonText?.let {
                binding.buttonContinueText.text = it
            }
            // The config colors are written into the shared theme object itself, so they stay in
            // place for later rebinding. If theme is null, the writes are skipped but the flag is
            // still set.
            var changedTheme = false
            viewConfig?.buttonColor?.let {
                theme?.buttonColor = it
                changedTheme = true
            }
            viewConfig?.buttonTextColor?.let {
                theme?.buttonTextColor = it
                changedTheme = true
            }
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
