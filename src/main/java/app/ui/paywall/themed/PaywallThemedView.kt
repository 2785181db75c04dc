/*
 * Renders a themed paywall inside a FrameLayout. It turns PaywallData into titles, colors and one,
 * two or three product buttons, and turns taps into PaywallEvent callbacks. A host feeds it
 * through setEventHandler, setData and setState and toggles it with show and hide. Every redraw is
 * posted to the view's message queue and skipped unless the shared OnboardPaywallViewUtils reports
 * showing. That helper also stores productsCount, which updateProductViewsFromData sets and which
 * updateProductView and updateProductsSelect read to pick the matching button set.
 */
package app.ui.paywall.themed

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.AppRC
import app.R
import app.databinding.PaywallThemedNewBinding
import app.ui.onboard.themed.Theme1
import app.ui.onboardPaywallClassicalThings.OnboardPaywallViewUtils
import app.ui.onboardPaywallClassicalThings.afterPriceText
import com.p.inemu.ui.gone
import com.p.inemu.ui.invisible
import com.p.inemu.ui.onClick
import com.p.inemu.ui.setNavBarLightFG
import com.p.inemu.ui.setStatusBarLightFG
import com.p.inemu.ui.setVisible
import com.p.inemu.ui.visible
import shared.onboardPaywall.data.PaywallData
import shared.onboardPaywall.data.PaywallProductData
import shared.onboardPaywall.ui.paywall.PaywallEvent
import shared.onboardPaywall.ui.paywall.PaywallState
import shared.onboardPaywall.ui.paywall.base.PaywallViewBase

class PaywallThemedView(context: Context) : FrameLayout(context), PaywallViewBase, DefaultLifecycleObserver {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * at construction.
     */
    var binding: PaywallThemedNewBinding = PaywallThemedNewBinding.inflate(LayoutInflater.from(context), this, true)
    val onboardPaywallViewUtils = OnboardPaywallViewUtils(this)

    /**
     * Replaced by a fresh Theme1 in setState and mutated by viewConfig colors; changes reach the
     * layout only when assigned to binding.theme.
     */
    var theme = Theme1()
    private var eventHandler: ((PaywallEvent) -> Unit)? = null
    private var data: PaywallData? = null
    /**
     * selectedProduct is a position among the visible buttons: with two products, 0 is
     * product1Button and 1 is product2Button.
     */
    private var state = PaywallState()

    init {
        // When the context is not a live Activity, no listeners or lifecycle observer are wired,
        // so taps send no events and onDestroy never triggers release.
        val activity = context as? Activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            binding.theme = theme

            // Sent indices are positions in data.products: product0Button is the single-product
            // layout, product1/2 the two-product one, product31..33 the three-product one.
            binding.product0Button.setOnButtonClick {
                eventHandler?.invoke(PaywallEvent.SelectProduct(0))
            }
            binding.product1Button.setOnButtonClick {
                eventHandler?.invoke(PaywallEvent.SelectProduct(0))
            }
            binding.product2Button.setOnButtonClick {
                eventHandler?.invoke(PaywallEvent.SelectProduct(1))
            }
            binding.product31Button.setOnButtonClick {
                eventHandler?.invoke(PaywallEvent.SelectProduct(0))
            }
            binding.product32Button.setOnButtonClick {
                eventHandler?.invoke(PaywallEvent.SelectProduct(1))
            }
            binding.product33Button.setOnButtonClick {
                eventHandler?.invoke(PaywallEvent.SelectProduct(2))
            }

            binding.buttonContinue.onClick {
                eventHandler?.invoke(PaywallEvent.BuyPressed)
            }
            binding.buttonClose.onClick {
                eventHandler?.invoke(PaywallEvent.Close)
            }
            binding.linkTextView.setOnLinkClickAction {
                eventHandler?.invoke(PaywallEvent.SubscriptionsLinkPressed)
            }
            (context as? LifecycleOwner)?.lifecycle?.addObserver(this)

            invisible()
        }
    }

    override fun setState(newState: PaywallState) {
        state = newState

        // A theme value of 1, or no theme key, swaps in a new Theme1 and drops button colors
        // applied earlier; binding.theme is not reassigned here, so the swap appears on the next
        // show or color update.
        newState.other?.let {
            theme = if (it.getInt("theme", 1) == 1) Theme1() else theme
        }

        // Posted, so it runs after any redraw already queued by setData and sees the productsCount
        // that redraw sets.
        post {
            updateProductsSelect()
        }
    }

    override fun setData(newData: PaywallData?) {
        // Only the first non-null data triggers the shine and close-button refresh; the post runs
        // after the assignment below, so it reads newData rather than the old null.
        if (data == null && newData != null) {
            post {
                onboardPaywallViewUtils.updateButtonShine(data, binding.buttonContinue, binding.buttonShine)
                onboardPaywallViewUtils.updateCloseButton(data, binding.buttonClose)
            }
        }
        data = newData

        // products that arrive after show() are drawn here
        post {
            updateViewsFromData()
            updateProductViewsFromData()
        }
    }

    override fun show() {
        // Non-Activity contexts and finishing or destroyed activities leave the view hidden.
        val activity = (context as? Activity) ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        activity.setNavBarLightFG(true)
        activity.setStatusBarLightFG(true)

        onboardPaywallViewUtils.show()
        visible()
        // Reapplies the theme, which setState may have replaced since init.
        binding.theme = theme
        // Deferred so the refreshes run after OnboardPaywallViewUtils.show, letting their showing
        // guards pass even for data set before show.
        post {
            onboardPaywallViewUtils.updateButtonShine(data, binding.buttonContinue, binding.buttonShine)
            onboardPaywallViewUtils.updateCloseButton(data, binding.buttonClose)
            updateViewsFromData()
            updateProductViewsFromData()
        }
    }

    override fun hide() {
        onboardPaywallViewUtils.hide()
        invisible()
    }

    fun updateViewsFromData() {
        if (!onboardPaywallViewUtils.showing) return

        val viewConfig = data?.viewConfig

        // Progress shows only when the type string contains onboard; progressBar is nullable, so
        // layouts without it are skipped.
        val showProgress = data?.type?.contains("onboard") == true
        binding.progressBar?.setVisible(showProgress)

        viewConfig?.buttonText?.let { binding.buttonContinueText.setText(it) }

        // Fallback title when any product has daysFree of 0 or less; a first configured title
        // below overrides it.
        val someProductHasNoFreeDays = data?.products?.any { it.daysFree <= 0 } == true
        if (someProductHasNoFreeDays) {
            binding.title.setText(R.string.paywall_title7)
            binding.titleFor3Products?.setText(R.string.paywall_title7)
        }

        viewConfig?.titles?.getOrNull(0)?.let {
            binding.title.setText(it)
            binding.titleFor3Products?.setText(it)
        }

        viewConfig?.smallText?.let {
            binding.linkTextView.setText(it)
            binding.linkTextView.updateSpans()
        }

        // Tracks whether a color changed, so binding.theme is reassigned only then to push the
        // mutated theme to the layout.
        var updateTheme = false
        viewConfig?.buttonColor?.let {
            theme.buttonColor = it
            updateTheme = true
        }
        viewConfig?.buttonTextColor?.let {
            theme.buttonTextColor = it
            updateTheme = true
        }
        viewConfig?.priceTransparency?.let {
            // Percent to alpha, so 40 becomes 0.4; only the single-product price texts are
            // affected.
            val alpha = (it / 100f)
            binding.product0PriceTextTop.alpha = alpha
            binding.product0PriceTextBottom.alpha = alpha
        }
        viewConfig?.priceSize?.let {
            binding.product0PriceTextTop.textSize = it
            binding.product0PriceTextBottom.textSize = it
        }
        viewConfig?.closeCrossTransparency?.let {
            binding.buttonClose.alpha = (it / 100f)
        }

        if (updateTheme) {
            binding.theme = theme
        }
    }

    fun updateProductViewsFromData() {
        if (!onboardPaywallViewUtils.showing) return
        // Everything is hidden and productsCount reset first, so each call rebuilds the layout
        // from the current product list alone.
        binding.loading.gone()
        binding.product0Button.gone()
        binding.product0PriceTextTop.gone()
        binding.product0PriceTextBottom.gone()
        binding.noPayment.gone()
        binding.product1Button.gone()
        binding.product2Button.gone()
        binding.product31Button.gone()
        binding.product32Button.gone()
        binding.product33Button.gone()
        onboardPaywallViewUtils.productsCount = 0

        // One product uses the large product0Button, two use product1/2, and three or more show
        // only the first three.
        data?.products?.let { products ->
            if (products.size == 1) {
                onboardPaywallViewUtils.productsCount = 1
                binding.product0Button.visible()
                updateProductView(0, products[0])
                val daysFree = data?.products?.getOrNull(0)?.daysFree ?: 0
                // With rcPaywallShowNoPayment on and, say, daysFree 7, the price goes above a
                // no-payment note; with daysFree 0 it goes to the bottom text instead.
                if (AppRC.rcPaywallShowNoPayment.get() && daysFree > 0) {
                    binding.product0PriceTextTop.visible()
                    binding.noPayment.visible()
                } else {
                    binding.product0PriceTextBottom.visible()
                }
            }
            if (products.size == 2) {
                onboardPaywallViewUtils.productsCount = 2
                binding.product1Button.visible()
                binding.product2Button.visible()
                updateProductView(0, products[0])
                updateProductView(1, products[1])
            }
            if (products.size >= 3) {
                onboardPaywallViewUtils.productsCount = 3
                binding.product31Button.visible()
                binding.product32Button.visible()
                binding.product33Button.visible()
                updateProductView(0, products[0])
                updateProductView(1, products[1])
                updateProductView(2, products[2])
            }
        }

        // Null or empty products leave productsCount at 0, so the loading indicator shows until
        // setData brings products.
        if (onboardPaywallViewUtils.productsCount == 0) {
            binding.loading.visible()
        }

        // The three-product title exists only in some layout variants; when present it replaces
        // the normal title for three or more products.
        if (binding.titleFor3Products != null) {
            binding.title.setVisible(onboardPaywallViewUtils.productsCount < 3)
            binding.titleFor3Products!!.setVisible(onboardPaywallViewUtils.productsCount >= 3)
        }

        updateProductsSelect()
    }

    fun updateProductsSelect() {
        if (!onboardPaywallViewUtils.showing) return

        val selectedProduct = state.selectedProduct
        val productsCount = onboardPaywallViewUtils.productsCount

        // The lone product is always marked selected, whatever selectedProduct holds; an index
        // outside the shown range selects no button.
        if (productsCount == 1) {
            binding.product0Button.setIsSelected(true)
        }
        if (productsCount == 2) {
            binding.product1Button.setIsSelected(selectedProduct == 0)
            binding.product2Button.setIsSelected(selectedProduct == 1)
        }
        if (productsCount == 3) {
            binding.product31Button.setIsSelected(selectedProduct == 0)
            binding.product32Button.setIsSelected(selectedProduct == 1)
            binding.product33Button.setIsSelected(selectedProduct == 2)
        }
    }

    /**
     * Does nothing when productIndex doesn't fit the current productsCount layout.
     */
    fun updateProductView(productIndex: Int, productData: PaywallProductData) {
        if (onboardPaywallViewUtils.productsCount == 1 && productIndex == 0) {
            binding.product0Button.setData(productData)

            val priceText = productData.afterPriceText(context)

            // Both price views get the same text, so whichever one updateProductViewsFromData made
            // visible is correct; assigning 0 clears every paint flag, not just strike-through.
            if (!productData.isDiscount) {
                binding.product0PriceTextTop.setText(priceText)
                binding.product0PriceTextTop.paintFlags = 0
                binding.product0PriceTextBottom.setText(priceText)
                binding.product0PriceTextBottom.paintFlags = 0
            } else {
                binding.product0PriceTextTop.setText(priceText)
                binding.product0PriceTextTop.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                binding.product0PriceTextBottom.setText(priceText)
                binding.product0PriceTextBottom.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            }
        } else if (onboardPaywallViewUtils.productsCount == 2) {
            when (productIndex) {
                0 -> binding.product1Button.setData(productData)
                1 -> binding.product2Button.setData(productData)
            }
        } else if (onboardPaywallViewUtils.productsCount == 3) {
            when (productIndex) {
                0 -> binding.product31Button.setData(productData)
                1 -> binding.product32Button.setData(productData)
                2 -> binding.product33Button.setData(productData)
            }
        }
    }

    override fun release() {
        // With the handler gone, later taps do nothing; with data null, a later setData counts as
        // the first one and reruns the shine refresh.
        eventHandler = null
        data = null
        onboardPaywallViewUtils.release()
    }

    /**
     * Runs when the Activity registered in init is destroyed, tying cleanup to its lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }

    /**
     * Null stops events; each listener reads this field at tap time, so the handler can be swapped
     * after init.
     */
    override fun setEventHandler(newEventHandler: ((PaywallEvent) -> Unit)?) {
        eventHandler = newEventHandler
    }
}
