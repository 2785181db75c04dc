/*
 * Sends named analytics events to Firebase, either with a ready Bundle or with up to six string
 * key-value pairs packed into one. An event is dropped without error when the session instance or
 * its analytics object is null.
 */
package shared.utils

import android.os.Bundle
import app.App

fun event(name: String, params: Bundle? = null) {
    App.session.inst?.firebaseAnalytics?.logEvent(name, params)
}

fun event(
    name: String, param0: Pair<String, String>,
    param1: Pair<String, String>? = null,
    param2: Pair<String, String>? = null,
    param3: Pair<String, String>? = null,
    param4: Pair<String, String>? = null,
    param5: Pair<String, String>? = null,
) {
    val bundle = Bundle()
    bundle.putString(param0.first, param0.second)
    // A later pair with the same key as an earlier one overwrites that earlier value in the
    // bundle.
    if (param1 != null) bundle.putString(param1.first, param1.second)
    if (param2 != null) bundle.putString(param2.first, param2.second)
    if (param3 != null) bundle.putString(param3.first, param3.second)
    if (param4 != null) bundle.putString(param4.first, param4.second)
    if (param5 != null) bundle.putString(param5.first, param5.second)
    event(name, bundle)
}
