/*
 * Keeps a 24-hour discount window in the "discount" preferences: startDiscount writes its end
 * time, and the readers compare that end time against the current clock.
 */
package shared.onboardPaywall._old

import android.content.Context

object DiscountPaywall {

    /**
     * This is 86,400 seconds, multiplied by 1000 because end times are stored in milliseconds.
     */
    val discountTimeSec = 24 * 60 * 60L

    fun startDiscount(context: Context) {
        var pref = context.getSharedPreferences("discount", Context.MODE_PRIVATE)
        // Only a first call writes here, and commit saves synchronously before the expiry check
        // reads the value.
        if (pref == null || pref.contains("started") == false) {
            pref?.edit()?.putBoolean("started", true)?.putLong(
                "end",
                System.currentTimeMillis() + discountTimeSec * 1000
            )?.commit()
        }
        // an expired discount starts over
        if ((pref?.getLong("end", 0) ?: 0) <= System.currentTimeMillis()) {
            pref?.edit()?.putBoolean("started", true)?.putLong(
                "end",
                System.currentTimeMillis() + discountTimeSec * 1000
            )?.commit()
        }
    }

    fun getDiscountEndTime(context: Context): Long {
        return context.getSharedPreferences("discount", Context.MODE_PRIVATE)?.getLong("end", 0)?: 0
    }

    fun isDiscountPaywallActive(context: Context): Boolean {
        var pref = context.getSharedPreferences("discount", Context.MODE_PRIVATE)
        // Needs both the flag and an end time strictly after now, so with nothing stored this
        // returns false.
        return pref.getBoolean("started", false) &&
                (pref?.getLong("end", 0) ?: 0) > System.currentTimeMillis()
    }

    fun release() {

    }

}
