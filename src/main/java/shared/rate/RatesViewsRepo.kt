package shared.rate

import android.content.Context

/**
 * Gives the app's rate screens by version id.
 */
interface RatesViewsRepo {
    /** The rate screen of this version, or null when the app has none for it. */
    fun getRate(context: Context, id: Int): Rate?
}
