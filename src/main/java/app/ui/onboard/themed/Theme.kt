/*
 * Default drawables and colors for the onboarding pages. Each member is open so a subclass can
 * replace it, and the color strings are parsed when an instance is constructed.
 */
package app.ui.onboard.themed

import android.graphics.Color

import app.R

open class Theme {
    open val bg = R.drawable.onboard1_bg4
    open val pwbg = R.drawable.onboard1_bg4
    open var buttonColor = Color.parseColor("#ffddee")
    open var buttonTextColor = Color.parseColor("#4E6169")
    open var cardColor = Color.parseColor("#AAFF76")
    open var cardTextColor = Color.parseColor("#4E6169")
    open var linksColor = Color.parseColor("#4CD4FF")
    open var dotsColor = Color.parseColor("#AAFF76")
    open var checkColor = Color.parseColor("#ffffff")
    open var portHeaderTextColor = Color.parseColor("#FFFFFF")
}
