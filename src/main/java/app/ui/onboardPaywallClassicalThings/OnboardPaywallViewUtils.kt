/*
 * Holds the animation state for one onboarding or paywall screen. The showing flag, set by show()
 * and cleared by hide(), gates every update method, so callers must call show() first.
 * updateCloseButton sizes and fades the close cross, and updateButtonShine runs two endlessly
 * repeating animators: a pulse on the button and a shine sweeping across it. Both the close fade
 * and the shine begin once per instance, and hide() does not undo this. release() cancels the
 * animators.
 */
package app.ui.onboardPaywallClassicalThings

import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.p.inemu.ui.gone
import com.p.inemu.ui.visible
import shared.onboardPaywall.data.OnboardData
import shared.onboardPaywall.data.PaywallData

class OnboardPaywallViewUtils(val view: View) {
    var showing = false

    /**
     * 0 means not measured yet. If the button still reports width 0, the value stays 0 and is read
     * again on the next call.
     */
    var defaultCloseSize = 0f

    /**
     * Used as the close alpha when no transparency is configured. Configured values are percents,
     * so 70 becomes 0.7.
     */
    var targetCloseAlpha: Float = 0.7f
    var closeAnimStarted = false
    var buttonShineStarted = false
    var animButton: ValueAnimator? = null
    var animShine: ValueAnimator? = null

    var productsCount = 0

    /**
     * Resizing runs on every call, based on the first measured width. For example, a width of 48
     * at 50% gives a 24x24 button.
     */
    fun updateCloseButton(paywallData: PaywallData?, closeButton: View) {
        if (!showing) return
        paywallData?.viewConfig?.let { viewConfig ->
            if (defaultCloseSize == 0f) defaultCloseSize = closeButton.width.toFloat()
            if (defaultCloseSize > 0) {
                val params = closeButton.layoutParams
                val sizeMultiplier = (viewConfig.closeCrossSizePercent ?: 100f) / 100f
                Log.e("updateCloseButton", "sizeMultiplier ${sizeMultiplier}")
                params.width = (defaultCloseSize * sizeMultiplier).toInt()
                params.height = params.width
                Log.e("updateCloseButton", "width ${params.width}")
                closeButton.layoutParams = params
            }
            Log.e("updateCloseButton", "defaultCloseSize ${defaultCloseSize}")

            // Once a fade has begun, later calls only resize, so the running fade keeps its alpha.
            if (closeAnimStarted) return
            viewConfig.closeCrossTransparency?.let {
                targetCloseAlpha = it / 100f
            }
            closeButton.alpha = targetCloseAlpha
            // A non-null time ends all later alpha updates, even when it is 0 and nothing fades. A
            // null time leaves the flag false, so the alpha is set again on each call.
            viewConfig.closeCrossTimeSec?.let { timeSeconds ->
                closeAnimStarted = true
                if (timeSeconds > 0) {
                    closeButton.alpha = 0f
                    closeButton.clearAnimation()
                    // For example, 2 seconds fades from 0 to the target over 2000 ms.
                    closeButton.animate()
                        .alpha(targetCloseAlpha)
                        .setDuration(timeSeconds * 1000L)
                        .start()
                }
            }
        }
    }

    /**
     * A missing config gives animate false, which hides the shine. A missing time defaults to 3
     * seconds.
     */
    fun updateButtonShine(paywallData: PaywallData?, button: View, shine: ImageView) {
        updateButtonShine(
            paywallData?.viewConfig?.buttonAnimate == true,
            paywallData?.viewConfig?.buttonAnimateColor,
            button,
            shine,
            paywallData?.viewConfig?.buttonAnimateTimeSec ?: 3
        )
    }

    fun updateButtonShine(onboardData: OnboardData?, button: View, shine: ImageView) {
        updateButtonShine(
            onboardData?.viewConfig?.buttonAnimate == true,
            onboardData?.viewConfig?.buttonAnimateColor,
            button,
            shine,
            onboardData?.viewConfig?.buttonAnimateTimeSec ?: 3
        )
    }

    fun updateButtonShine(
        animate: Boolean,
        color: Int?,
        button: View,
        shine: ImageView,
        timeSec: Int = 3
    ) {
        if (!showing) return
        // After one start, later calls are ignored even if the config changes. release() does not
        // clear this flag either.
        if (buttonShineStarted) return

        shine.gone()
        if (!animate) return
        buttonShineStarted = true
        shine.visible()
        color?.let {
            shine.setColorFilter(it)
        }

        animButton?.cancel()
        // The keyframes are spread evenly across the duration. Value 0 maps to scale 1.0, 1 to 0.8
        // and 0.3 to 0.94. For example, with 3 seconds, each 3000 ms cycle is mostly idle and then
        // pulses near its end.
        animButton = ValueAnimator.ofFloat(
            0f,
            0f,
            0f,
            0f,  // 0-10: idle at normal scale
            0f,
            0f,
            0f,
            0f,
            0f,
            0f,
            0f,
            1f,
            0.3f,  // 11-14: shrink to 0.8, partly recover, shrink again, restore
            1f, 0f
        ).apply {
            val multiplier = 0.2f // 1.0 - 0.8, from default to shrunk value

            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                button.scaleX = ((1 - value) * multiplier) + 0.8f
                button.scaleY = button.scaleX
            }
            interpolator = AccelerateDecelerateInterpolator()
            duration = timeSec * 1000L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            start()
        }

        //shine
        animShine?.cancel()
        // Value 0 puts the shine fully left of the button, at -shineWidth. Value 1 puts it at
        // button.width, just past the right edge: with a 40 px shine and a 200 px button, it goes
        // from -40 to 200. The sweep uses the first quarter of the cycle.
        animShine = ValueAnimator.ofFloat(
            0f,
            1f, // 0-1: going right
            1f,
            1f,
            1f // 1-4: stays past the button
        ).apply {
            val step =
                1.34f // shine cycle is longer than the button cycle
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                shine.translationX = (-shine.width.toFloat() + (button.width.toFloat() + shine.width) * value)
                button.scaleY = button.scaleX
            }
            interpolator = LinearInterpolator()
            // For example, 3 seconds gives 4020 ms, so the shine drifts against the button pulse
            // from cycle to cycle.
            duration = ((timeSec * 1000f) * step).toLong()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun featuresCardBlur(blur: View, features: View) {
        if (!showing) return
        blur.clipToOutline = true
        features.translationX = 0.1f
        features.clearAnimation()
        // This slides the features view from 0.1 back to 0 over one second. animate() starts
        // without an explicit start() call.
        features.animate().translationX(0f).setDuration(1000L)
    }

    /**
     * Cancelling is needed because both animators repeat forever.
     */
    fun release() {
        animButton?.cancel()
        animButton = null
        animShine?.cancel()
        animShine = null
    }

    fun hide() {
        // This only blocks new updates. Animations already running keep going.
        showing = false
    }

    fun show() {
        if (showing) return
        showing = true
    }
}
