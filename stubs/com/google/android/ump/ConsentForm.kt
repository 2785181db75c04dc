// Stand-in for UMP's ConsentForm (not served here): only its dismissal listener is used.
package com.google.android.ump

class ConsentForm private constructor() {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}
