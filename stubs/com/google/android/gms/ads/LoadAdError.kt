// Stand-in for Google Mobile Ads' LoadAdError (not served here): the error every load of the ads stand-ins reports.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    companion object {
        /** What the stand-ins report for every request: the SDK's "no fill" error. */
        internal fun noFill() = LoadAdError(3, "No fill.", "com.google.android.gms.ads")
    }
}
