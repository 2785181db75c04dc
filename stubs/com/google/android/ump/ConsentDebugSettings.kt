// Stand-in for UMP's ConsentDebugSettings (not served here): holds the debug settings; the stand-in ignores them.
package com.google.android.ump

import android.content.Context

class ConsentDebugSettings private constructor(val debugGeography: Int, val isTestDevice: Boolean) {
    /**
     * UMP also defines DEBUG_GEOGRAPHY_NOT_EEA, which this stub lacks.
     */
    object DebugGeography {
        const val DEBUG_GEOGRAPHY_DISABLED = 0
        const val DEBUG_GEOGRAPHY_EEA = 1
    }

    class Builder(context: Context) {
        private var debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED
        private var forceTesting = false

        fun setDebugGeography(debugGeography: Int): Builder {
            this.debugGeography = debugGeography
            return this
        }

        fun setForceTesting(forceTesting: Boolean): Builder {
            this.forceTesting = forceTesting
            return this
        }

        fun build() = ConsentDebugSettings(debugGeography, forceTesting)
    }
}
