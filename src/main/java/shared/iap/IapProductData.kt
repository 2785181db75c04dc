package shared.iap

import java.util.Currency

data class IapProductData(
    val productId: String,
    val isSubs: Boolean,
    /** Formatted price with currency. */
    val price: String?,
    val priceAmount: Long?,
    val currency: Currency?,
    /** ISO 8601 trial duration. */
    val trialDuration: String?,
    /** ISO 8601 subscription duration. */
    val subsDuration: String?,
    /** Trial duration in days (if trial available). */
    val trialDurationDays: Int?,
) {

    companion object {

        val duration1Day = "P1D"

        val duration3Days = "P3D"

        val duration7Days = "P7D"

        /**
         * P1W and P7D span the same days but differ as strings, so plain string equality treats
         * them as different durations.
         */
        val durationWeek = "P1W"

        val durationMonth = "P1M"

        val durationYear = "P1Y"

    }

}
