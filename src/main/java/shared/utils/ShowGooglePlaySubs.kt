/*
 * Opens the Play Store subscription management page for the user's account.
 */
package shared.utils

import android.content.Context
import com.p.inemu.ui.Utils

fun showGooglePlaySubs(context: Context) {
    Utils.tryOpenUrl(context, "https://play.google.com/store/account/subscriptions", true)
}
