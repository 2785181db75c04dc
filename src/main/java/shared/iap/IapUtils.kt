package shared.iap

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase

import java.util.Currency

object IapUtils {
    fun isRUB() = Iap.inst().lastPriceCurrencyCodeLiveData.value == "RUB"

    fun isBYN() = Iap.inst().lastPriceCurrencyCodeLiveData.value == "BYN"

    /**
     * The product's data from its queried details, or null without details. A subscription's price is
     * its offer's last (recurring) pricing phase, and a free first phase is its trial. The price's
     * currency becomes [Iap.lastPriceCurrencyCodeLiveData].
     */
    fun getProductDataForProduct(product: IapProduct): IapProductData? {
        val details = product.productDetails ?: return null
        val isSubs = details.productType == BillingClient.ProductType.SUBS
        val offers = details.subscriptionOfferDetails
        val phases = (offers?.getOrNull(product.subsOfferId) ?: offers?.firstOrNull())?.pricingPhases?.pricingPhaseList
        val basePhase = phases?.lastOrNull()
        val trialPhase = phases?.firstOrNull()?.takeIf { it.priceAmountMicros == 0L && it != basePhase }
        val oneTime = details.oneTimePurchaseOfferDetails

        val price = if (isSubs) basePhase?.formattedPrice else oneTime?.formattedPrice
        val priceAmount = if (isSubs) basePhase?.priceAmountMicros else oneTime?.priceAmountMicros
        val currencyCode = if (isSubs) basePhase?.priceCurrencyCode else oneTime?.priceCurrencyCode
        if (currencyCode != null) Iap.inst().lastPriceCurrencyCodeLiveData.value = currencyCode

        return IapProductData(
            productId = details.productId,
            isSubs = isSubs,
            price = price,
            priceAmount = priceAmount,
            currency = currencyCode?.let { Currency.getInstance(it) },
            trialDuration = trialPhase?.billingPeriod,
            subsDuration = if (isSubs) basePhase?.billingPeriod else null,
            trialDurationDays = trialPhase?.billingPeriod?.let { durationDays(it) },
        )
    }

    /** Days of an ISO 8601 period such as P3D, P1W, P1M or P1Y (a month counted as 30 days, a year as 365). */
    private fun durationDays(duration: String): Int? {
        val match = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?").matchEntire(duration) ?: return null
        val (years, months, weeks, days) = match.destructured
        return (years.toIntOrNull() ?: 0) * 365 + (months.toIntOrNull() ?: 0) * 30 +
            (weeks.toIntOrNull() ?: 0) * 7 + (days.toIntOrNull() ?: 0)
    }

    /**
     * True when the purchase is paid and acknowledged (acknowledging it now if needed); false for a
     * pending purchase or a failed acknowledgement.
     */
    suspend fun tryAcknowledge(billingClient: BillingClient, purchase: Purchase): Boolean {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return false
        if (purchase.isAcknowledged) return true
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        return billingClient.acknowledgePurchase(params).responseCode == BillingClient.BillingResponseCode.OK
    }
}
