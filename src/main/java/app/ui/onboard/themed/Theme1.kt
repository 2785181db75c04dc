package app.ui.onboard.themed

import android.graphics.Color

import app.R

/**
 * The theme OnboardThemedView starts with. It is also picked when the state's "theme" option is 1
 * or missing, and it overrides all ten of Theme's members with its own drawables and colors.
 */
class Theme1 : Theme() {
    override val bg = R.drawable.gradient_onb
    override val pwbg = R.drawable.pw1
    override var buttonColor = Color.parseColor("#C7E0EE")
    override var buttonTextColor = Color.parseColor("#0A528C")
    override var cardColor = Color.parseColor("#AAFF76")
    override var cardTextColor = Color.parseColor("#4E6169")
    override var linksColor = Color.parseColor("#7FAEF2")
    override var dotsColor = Color.parseColor("#7FAEF2")
    override var checkColor = Color.parseColor("#ffffff")
    override var portHeaderTextColor = Color.parseColor("#7FAEF2")
}
