// Stand-in for Google Mobile Ads' AdError (not served here): code, message and domain of a failure.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"
}
