// Stand-in for Google Mobile Ads' AdRequest (not served here): an empty request; the ads stand-ins never fill it.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
