/*
 * Builds the data for onboarding and paywall screens from remote-config values, remote localized
 * texts and in-app purchase products, and serves it to the onboard/paywall layer. Screen ids come
 * from AppRC, and getOnboardData and getPaywallData then combine the view configs and the product
 * list into one data object. The flow methods emit onboard data once. They emit paywall data again
 * every two seconds until isCorrectProducts reports true, because products that have not loaded
 * yet are left out of the list. A banned currency, premium status or a "discount" type keeps a
 * paywall from being built or shown.
 */
package app

import android.content.Context
import android.graphics.Color

import com.p.inemu.premium.Premium
import com.p.inemu.translates.Locales

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import shared.iap.IapProduct
import shared.iap.IapProductData
import shared.onboardPaywall.data.OnboardData
import shared.onboardPaywall.data.OnboardViewConfigData
import shared.onboardPaywall.data.OnboardsDataRepo
import shared.onboardPaywall.data.PaywallData
import shared.onboardPaywall.data.PaywallProductData
import shared.onboardPaywall.data.PaywallViewConfigData
import shared.onboardPaywall.data.PaywallsDataRepo
import shared.onboardPaywall.data.ProductPeriod
import shared.utils.chance

/**
 * Reads its settings from the global AppRC object; appContext supplies fallback button strings,
 * and appIap supplies the purchasable products.
 */
class OnboardsPaywallsDataRepo(
    val appContext: Context,
    val appIap: AppIap
): OnboardsDataRepo, PaywallsDataRepo {

    /**
     * The type is ignored, so every onboard type receives the same remote-config screen id.
     */
    override fun getOnboardId(onboardType: String): Int? {
        return AppRC.rcOnbScreen.get()
    }

    /**
     * A null result makes getPaywallDataFlow(type) return no flow at all.
     */
    override fun getPaywallId(paywallType: String): Int? {
        if (AppIap.isBannedCurrency()) return null
        if (paywallType.contains("discount")) return null
        return AppRC.rcSubScreen.get()
    }

    /**
     * A null data object gives a null type through the safe call, so it yields false.
     */
    override fun isOnboardCanShow(data: OnboardData?): Boolean {
        return data?.type != null
    }

    /**
     * Premium is checked before the data, so a premium user gets false even for complete paywall
     * data.
     */
    override fun isPaywallCanShow(data: PaywallData?): Boolean {
        return when {
            Premium.isPremium() -> false
            data?.type != null -> true
            else -> false
        }
    }

    /**
     * Both objects must be non-null; the final answer then comes from chance() with the onboard's
     * showPaywallChance.
     */
    override fun isPaywallCanShowInOnboard(data: PaywallData?, onboardData: OnboardData?): Boolean {
        if (data != null && onboardData != null) {
            return when {
                Premium.isPremium() -> false
                isPaywallCanShow(data) -> chance(onboardData.showPaywallChance)
                else -> false
            }
        } else {
            return false
        }
    }

    /**
     * A null id yields no data. skipOnboard is the inverse of rcShowOnboard.
     */
    override fun getOnboardData(type: String, id: Int?): OnboardData? {
        id ?: return null
        val onboardsViewData = getOnboardViewConfig(type, id)
        val skipOnboard = !AppRC.rcShowOnboard.get()
        val showPaywallChance = AppRC.rcShowPaywallChance.get()
        val onboardOrientation = AppRC.rcOnboardOrientation.get()
        return OnboardData(
            type = type,
            id = id,
            orientation = onboardOrientation,
            skipOnboard = skipOnboard,
            showPaywallChance = showPaywallChance,
            viewConfig = onboardsViewData
        )
    }

    /**
     * The banned-currency check is repeated here so that callers passing an id directly also get
     * null.
     */
    override fun getPaywallData(paywallType: String, id: Int?): PaywallData? {
        if (AppIap.isBannedCurrency()) return null
        id ?: return null
        // Types containing "onboard" read a separate orientation setting.
        val paywallOrientation = if (paywallType.contains("onboard")) {
            AppRC.rcOnboardPaywallOrientation.get()
        } else {
            AppRC.rcPaywallOrientation.get()
        }
        val products = getPaywallProducts(paywallType, id)
        val viewConfig = getPaywallViewConfig(paywallType, id)
        // The remote value is one-based, so 1 becomes index 0 and 3 becomes index 2.
        val defaultSelectedProduct = AppRC.rcDefaultSelectedProduct.get() - 1
        return PaywallData(
            type = paywallType,
            id = id,
            orientation = paywallOrientation,
            viewConfig = viewConfig,
            products = products,
            defaultSelectedProduct = defaultSelectedProduct
        )
    }

    /**
     * Emits a single item, and only when getOnboardId gives an id.
     */
    override fun getOnboardDataFlow(type: String): Flow<OnboardData?>? =
        getOnboardId(type)?.let { id ->
            flow {  emit(getOnboardData(type, id)) }
        }

    /**
     * The outer id only decides whether a flow exists. Each pass reads the id again, so a currency
     * ban that appears later produces null emissions. A null item never breaks the loop, so it
     * ends only on correct products or when the collector cancels at delay.
     */
    override fun getPaywallDataFlow(type: String): Flow<PaywallData?>? =
        getPaywallId(type)?.let {
            flow {
                // re-emit every 2 seconds until the products are loaded
                while (true) {
                    val id = getPaywallId(type)
                    val data = getPaywallData(type, id)
                    emit(data)
                    if (data?.isCorrectProducts() == true) break
                    delay(2000)
                }
            }
        }


    /**
     * Same as the single-emission variant, but with the caller's id; a null id means no flow.
     */
    override fun getOnboardDataFlow(type: String, id: Int?): Flow<OnboardData?>? =
        id?.let {
            flow {
                emit(getOnboardData(type, id))
            }
        }

    /**
     * The id stays fixed for the whole flow. The first emission happens before any check. If the
     * products load at 5 s, items are emitted at 0, 2, 4 and 6 s, and the loop stops after the 6 s
     * item.
     */
    override fun getPaywallDataFlow(type: String, id: Int?): Flow<PaywallData?>? =
        id?.let {
            flow {
                // re-emit every 2 seconds until the products are loaded
                var data = getPaywallData(type, id)
                emit(data)
                while (true) {
                    if (data?.isCorrectProducts() == true) break
                    delay(2000)
                    data = getPaywallData(type, id)
                    emit(data)
                }
            }
        }

    /**
     * Discount types get an empty list. A remote count of 2 or 3 takes the first two or three
     * products, and any other value takes only product1. Products whose data is not loaded yet are
     * dropped, so the list can be shorter than the count. That gap is what the paywall flows keep
     * polling for.
     */
    override fun getPaywallProducts(type: String, id: Int?): List<PaywallProductData> {
        val products = mutableListOf<PaywallProductData>()
        if (!type.contains("discount")) {
            val iapProducts = when (AppRC.rcPaywallProductsCount.get()) {
                2 -> listOf(appIap.product1, appIap.product2)
                3 -> listOf(appIap.product1, appIap.product2, appIap.product3)
                else -> listOf(appIap.product1)
            }
            iapProducts.forEach { iapProduct ->
                iapProductDataToProductData(type, id, iapProduct)?.let { products.add(it) }
            }
        }
        return products
    }

    /**
     * Returns null, dropping the product, when its data, price text, price amount or currency is
     * missing. Amounts are divided by 1,000,000, e.g. 4990000 becomes 4.99. No caller here passes
     * oldProduct, so the old-price fields stay null. The purchase action does nothing, and never
     * calls onComplete, when the activity is null.
     */
    private fun iapProductDataToProductData(
        paywallType: String,
        paywallId: Int?,
        iapProduct: IapProduct,
        oldProduct: IapProduct? = null
    ): PaywallProductData? {
        val data = iapProduct.data ?: return null
        // Weekly, monthly and yearly subscriptions map to their own periods. Any other duration,
        // and every non-subscription product, becomes forever.
        val period = if (data.isSubs) {
            when (data.subsDuration) {
                IapProductData.durationWeek -> ProductPeriod.week
                IapProductData.durationMonth -> ProductPeriod.month
                IapProductData.durationYear -> ProductPeriod.year
                else -> ProductPeriod.forever
            }
        } else ProductPeriod.forever
        // price amounts are given in micro-units
        return PaywallProductData(
            sku = iapProduct.productSku,
            priceText = iapProduct.data?.price ?: return null,
            price = (iapProduct.data?.priceAmount ?: return null) / 1000000.0,
            currencyCode = data.currency ?: return null,
            period = period,
            daysFree = data.trialDurationDays ?: 0,
            oldPriceText = oldProduct?.data?.price,
            oldPrice = oldProduct?.data?.priceAmount?.let { it / 1000000.0 },
            purchaseAction = { activity, _, onComplete ->
                if (activity != null) iapProduct.tryBuy(activity) { term, restore -> onComplete(term, restore) }
            }
        )
    }

    /**
     * Texts come from AppRC.onboardPaywallTexts in the current locale. Without them, the titles
     * and subtitles are null lists and the button texts are null. Four pages of text are paired
     * with five images.
     */
    override fun getOnboardViewConfig(onboardType: String, onboardId: Int?): OnboardViewConfigData {
        val locale = Locales.currentLocale
        val onbTexts = AppRC.onboardPaywallTexts
        val titles = if (onbTexts !=null) listOf(onbTexts.getString("onb_page1_title", locale),
            onbTexts.getString("onb_page2_title", locale),
            onbTexts.getString("onb_page3_title", locale),
            onbTexts.getString("onb_page4_title", locale)
        ) else null
        val subtitles = if (onbTexts !=null) listOf(onbTexts.getString("onb_page1_subtitle", locale),
            onbTexts.getString("onb_page2_subtitle", locale),
            onbTexts.getString("onb_page3_subtitle", locale),
            onbTexts.getString("onb_page4_subtitle", locale)
        ) else null
        val buttonText = onbTexts?.getString("onb_button", locale)
        val buttonAcceptText = onbTexts?.getString("onb_buttonAccept", locale)
        val images = listOf(
            AppRC.rcOnbPage1Img.get(),
            AppRC.rcOnbPage2Img.get(),
            AppRC.rcOnbPage3Img.get(),
            AppRC.rcOnbPage4Img.get(),
            AppRC.rcOnbPage5Img.get(),
        )
        // Color.parseColor throws on an unparseable string; the catch turns that into a null
        // color.
        val buttonColor = try {
            Color.parseColor(AppRC.rcOnbButtonColor.get())
        } catch (e: Exception) {
            null
        }
        val buttonTextColor = try {
            Color.parseColor(AppRC.rcOnbButtonTextColor.get())
        } catch (e: Exception) {
            null
        }
        val animateButton = AppRC.rcOnboardButtonAnimate.get()
        val animateButtonTimeSec = AppRC.rcOnboardButtonAnimateTime.get()
        // The animation color falls back to null in the same way as the button colors.
        val animateColor = try {
            Color.parseColor(AppRC.rcOnboardButtonAnimateColor.get())
        } catch (e: Exception) {
            null
        }
        val crossShown = AppRC.rcOnboardCross.get()
        val crossOpacity = AppRC.rcOnboardCrossTransparency.get()
        val showTerms = AppRC.rcShowOnbTerms.get()
        return OnboardViewConfigData(
            titles = titles,
            subtitles = subtitles,
            images = images,
            buttonText = buttonText,
            buttonAcceptText = buttonAcceptText,
            buttonColor = buttonColor,
            buttonTextColor = buttonTextColor,
            buttonAnimate = animateButton,
            buttonAnimateColor = animateColor,
            buttonAnimateTimeSec = animateButtonTimeSec,
            closeVisible = crossShown,
            closeCrossTransparency = crossOpacity,
            showTermsPage = showTerms
        )
    }

    /**
     * The remote "button" text comes first. When it is null, including when no remote texts exist,
     * rcButtonSubText values 1 to 4 pick a bundled string, and any other value gives null.
     */
    override fun getPaywallViewConfig(paywallType: String, paywallId: Int?): PaywallViewConfigData {
        val locale = Locales.currentLocale
        val onbTexts = AppRC.onboardPaywallTexts
        val buttonText = onbTexts?.getString("button", locale) ?: when (AppRC.rcButtonSubText.get()) {
                1 -> appContext.getString(R.string.t_continue)
                2 -> appContext.getString(R.string.paywall_subscribe)
                3 -> appContext.getString(R.string.paywall_start_free_period)
                4 -> appContext.getString(R.string.start)
                else -> null
            }
        // Unlike the onboard config, these lists always have fixed sizes of 1, 9, 3 and 3. Missing
        // texts become null entries rather than a null list.
        val topTexts = listOf(onbTexts?.getString("title", locale))
        val tableFeaturesTexts = listOf(onbTexts?.getString("feature1", locale),
            onbTexts?.getString("feature2", locale),
            onbTexts?.getString("feature3", locale),
            onbTexts?.getString("feature4", locale),
            onbTexts?.getString("feature5", locale),
            onbTexts?.getString("feature6", locale),
            onbTexts?.getString("feature7", locale),
            onbTexts?.getString("feature8", locale),
            onbTexts?.getString("feature9", locale),
        )
        val productButtonTexts = listOf(onbTexts?.getString("product1_text", locale),
            onbTexts?.getString("product2_text", locale),
            onbTexts?.getString("product3_text", locale),
        )
        val productButtonPriceTexts = listOf(onbTexts?.getString("product1_price_text", locale),
            onbTexts?.getString("product2_price_text", locale),
            onbTexts?.getString("product3_price_text", locale),
        )
        val smallText = onbTexts?.getString("smallText", locale)
        // An unparseable remote color becomes null here, as in the onboard config.
        val buttonColor = try {
            Color.parseColor(AppRC.rcButtonColor.get())
        } catch (e: Exception) {
            null
        }
        val buttonTextColor = try {
            Color.parseColor(AppRC.rcButtonTextColor.get())
        } catch (e: Exception) {
            null
        }
        val animateButton = AppRC.rcPaywallButtonAnimate.get()
        val animateButtonTimeSec = AppRC.rcPaywallButtonAnimateTime.get()
        val animateColor = try {
            Color.parseColor(AppRC.rcPaywallButtonAnimateColor.get())
        } catch (e: Exception) {
            null
        }
        // The price and close-cross values are passed through unchanged from remote config.
        val priceFontSize = AppRC.rcPaywallPriceSize.get()
        val priceFontOpacity = AppRC.rcPaywallPriceTransparency.get()
        val crossTime = AppRC.rcPaywallCrossTime.get()
        val crossOpacity = AppRC.rcPaywallCrossTransparency.get()
        val crossSizePercent = AppRC.rcPaywallCrossSize.get()

        // The onboard config is built without the price settings and the cross timing and size.
        return PaywallViewConfigData(
            titles = topTexts,
            features = tableFeaturesTexts,
            productsTexts = productButtonTexts,
            productsPriceTexts = productButtonPriceTexts,
            smallText = smallText,
            buttonText = buttonText,
            buttonColor = buttonColor,
            buttonTextColor = buttonTextColor,
            buttonAnimate = animateButton,
            buttonAnimateColor = animateColor,
            buttonAnimateTimeSec = animateButtonTimeSec,
            priceTransparency = priceFontOpacity,
            priceSize = priceFontSize,
            closeCrossTimeSec = crossTime,
            closeCrossTransparency = crossOpacity,
            closeCrossSizePercent = crossSizePercent
        )
    }

}
