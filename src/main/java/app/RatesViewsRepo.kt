/*
 * Returns a Rate11 view for ids 1 through 11 and null for any other id.
 */
package app

import android.content.Context
import app.ui.rate.Rate11
import shared.rate.Rate

class RatesViewsRepo : shared.rate.RatesViewsRepo {
    override fun getRate(context: Context, id: Int): Rate? = when (id) {
        in 1..11 -> Rate11(context)
        else -> null
    }

}
