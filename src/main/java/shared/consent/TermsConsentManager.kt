/*
 * Stores whether the user accepted the terms in private shared preferences and shows a terms
 * dialog until they do. tryShowConsentFormIfRequired reloads the stored flag and returns early if
 * it is set or a dialog with the same tag already exists. Otherwise it shows the dialog and saves
 * acceptance once the dialog reports consent.
 */
package shared.consent

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

object TermsConsentManager {
	private var prefs: SharedPreferences? = null
	fun init(context: Context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE)
		}
	}
	
	var consent: Boolean = false
	
	private fun updateStatus() {
		consent = prefs?.getBoolean("consent", false) ?: false
	}
	
	fun tryShowConsentFormIfRequired(activity: AppCompatActivity) {
		init(activity)
		updateStatus()
		val fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag("consentTermsDialog")
		// The tag lookup stops a second dialog from stacking on repeated calls.
		if (consent || fragment != null) return
		val dialog = TermsDialog(activity)
		dialog.onComplete = {
			if (dialog.isConsented) {
				consentTerms(activity)
			}
		}
		dialog.tryShow(activity, "consentTermsDialog")
	}
	
	fun consentTerms(context: Context) {
		init(context)
		consent = true
		// commit writes synchronously, so the flag is on disk before this returns.
		prefs?.edit()?.putBoolean("consent", true)?.commit()
	}
}
