// Stand-in for UMP's ConsentRequestParameters (not served here).
package com.google.android.ump

class ConsentRequestParameters private constructor(val consentDebugSettings: ConsentDebugSettings?) {
    /**
     * Unlike UMP's builder, this one has no setTagForUnderAgeOfConsent.
     */
    class Builder {
        private var debugSettings: ConsentDebugSettings? = null

        fun setConsentDebugSettings(debugSettings: ConsentDebugSettings?): Builder {
            this.debugSettings = debugSettings
            return this
        }

        fun build() = ConsentRequestParameters(debugSettings)
    }
}
