/*
 * Opens the terms or privacy URL through Utils, and each call does nothing until its matching URL
 * variable is set.
 */
package shared.utils

import android.content.Context
import com.p.inemu.ui.Utils

var termsUrl: String? = null
var privacyUrl: String? = null

fun terms(context: Context) {
    termsUrl?.let { url ->
        Utils.tryOpenUrl(context, url, true)
    }
}

fun privacy(context: Context) {
    privacyUrl?.let { url ->
        Utils.tryOpenUrl(context, url, true)
    }
}
