/*
 * Declares remote-config parameters with in-code defaults and ties the remote config's lifecycle
 * to a session. When the session first sees an activity, it starts RemoteConfig with 300L and, in
 * the callback, tries to fetch and activate. onCreate subscribes to the onboarding paywall texts
 * key so its JSON is parsed into the shared onboardPaywallTexts field, and onDestroy clears that
 * field and destroys the remote config. withRemote lets callers hold work until values are
 * fetched.
 */
package app

import android.app.Activity
import android.content.Context
import com.p.inemu.session.Session
import shared.LocaledStrings
import shared.remoteconfig.RemoteConfig
import shared.remoteconfig.RemoteConfigListener
import shared.remoteconfig.values.RemoteBoolean
import shared.remoteconfig.values.RemoteFloat
import shared.remoteconfig.values.RemoteInt
import shared.remoteconfig.values.RemoteString

class AppRC(appContext: Context) : Session() {

  override fun firstInActivity(activity: Activity) {
    // The fetch-and-activate call sits inside the start callback, so it runs only when start
    // invokes the block.
    RemoteConfig.start(activity, 300L) {
      RemoteConfig.tryFetchAndActivate(activity)
    }
  }

  override fun onDestroy() {
    // The field is reset before the config is destroyed, so readers see null until onCreate's
    // listener parses a value again.
    onboardPaywallTexts = null
    RemoteConfig.destroy()
  }

  companion object {
    /**
     * Each entry pairs a remote key with the value given here in code, and is shared through the
     * companion object.
     */
    val rcSubScreen = RemoteInt("display_sub", 1)
    val rcOnbScreen = RemoteInt("display_onb", 1)
    val rcPaywallProductsCount = RemoteInt("subs_screen_type", 1)
    val rcPaywallOrientation = RemoteString("sub_orientation", "v")
    val rcShowPaywallChance = RemoteInt("show_sub_screen", 100)
    val rcIsSecondPaywall = RemoteBoolean("second_sub", value=false)
    val rcShowOnboard = RemoteBoolean("show_onboard", value=true)
    val rcShowOnbTerms = RemoteBoolean("show_onb_terms", value=false)
    val rcOnboardAd = RemoteBoolean("onboarding_ad_enabled", true)
    val rcOnboardOrientation = RemoteString("onb_orientation", "v")
    val rcOnboardPaywallOrientation = RemoteString("onb_sub_orientation", "v")
    val rcButtonColor = RemoteString("button_color", "")
    val rcButtonTextColor = RemoteString("button_text_color", "")
    val rcButtonSubText = RemoteInt("button_sub_text", 1)
    val rcPaywallButtonAnimate = RemoteBoolean("sub_button_animation", value=true)
    val rcPaywallButtonAnimateTime = RemoteInt("sub_button_animation_time", 3)
    val rcPaywallButtonAnimateColor = RemoteString("sub_button_animation_color", "")
    val rcOnbButtonColor = RemoteString("onb_button_color", "")
    val rcOnbButtonTextColor = RemoteString("onb_button_text_color", "")
    val rcOnboardButtonAnimate = RemoteBoolean("onboard_button_animation", value=false)
    val rcOnboardButtonAnimateTime = RemoteInt("onboard_button_animation_time", 3)
    val rcOnboardButtonAnimateColor = RemoteString("onboard_button_animation_color", "")
    val rcPaywallPriceTransparency = RemoteInt("sub_price_transparency", 100)
    val rcPaywallPriceSize = RemoteFloat("sub_price_text_size", 12f)
    val rcOnboardCross = RemoteBoolean("onb_cross", true)
    val rcOnboardCrossTransparency = RemoteInt("onb_cross_transparency", 100)
    val rcPaywallCrossTime = RemoteInt("cross_time", 0)
    val rcPaywallCrossSize = RemoteFloat("cross_size", 100f)
    val rcPaywallCrossTransparency = RemoteInt("cross_transparency", 100)
    val rcDefaultSelectedProduct = RemoteInt("sub_selected_product", 1)
    val rcPaywallShowNoPayment = RemoteBoolean("no_payment", true)
    val rcOnboardPaywallTexts = RemoteString("onboard_paywall_texts", "")

    val rcOnbPage1Img = RemoteString("onb_page1_img", "1")
    val rcOnbPage2Img = RemoteString("onb_page2_img", "2")
    val rcOnbPage3Img = RemoteString("onb_page3_img", "3")
    val rcOnbPage4Img = RemoteString("onb_page4_img", "4")
    val rcOnbPage5Img = RemoteString("onb_page5_img", "5")

    /**
     * Holds the parsed form of rcOnboardPaywallTexts; it is null until the listener set in
     * onCreate fires.
     */
    var onboardPaywallTexts: LocaledStrings? = null

    // Runs the code now if the remote config is already fetched, otherwise once it is
    fun withRemote(code: () -> Unit) {
      // Returning code() ends the method when values are already fetched, so no listener is added
      // in that case.
      if (RemoteConfig.isFetched) return code()
      RemoteConfig.addListener(object : RemoteConfigListener {
        override fun onFetched() {
          code()
        }
      })
    }
  }

  override fun onCreate() {
    // On each change, the new string is parsed by LocaledStrings.fromJson and replaces the
    // companion field.
    rcOnboardPaywallTexts.onValueChanged { onboardPaywallTexts = LocaledStrings.fromJson(it) }
  }
}
