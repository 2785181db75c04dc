/*
 * Runs the UMP consent flow for an activity and reports one PrivacyStatus through onComplete.
 * tryConsent requests a consent info update and then loads and shows the form if needed. If the
 * existing info already allows ads, it completes at once. An optional delayed runnable gives up
 * and completes with a default status if the form has not started by then. Shared flags let only
 * the first path complete, and cancel, also run on lifecycle destroy, blocks later callbacks.
 */
package shared.consent

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class UmpConsent(val activity: Activity) : DefaultLifecycleObserver {
	var onComplete: ((status: PrivacyStatus) -> Unit)? = null
	var onSkip: (() -> Unit)? = null
	/**
	 * Guards against completing twice across the skip, immediate and form paths.
	 */
	var onCompleteCalled = false
	val handler = Handler(Looper.getMainLooper())
	var skipActive = true
	var showCalled = false
	/**
	 * Cleared by the immediate or skip path so a later info update does not open the form.
	 */
	var showConsent = true
	
	// Gives up waiting for the consent form and completes with a default status
	private val skipRunnable = Runnable {
		if (!showCalled && skipActive) {
			showConsent = false
			if (!onCompleteCalled) {
				onCompleteCalled = true
				onSkip?.invoke()
				onSkip = null
				lastPrivacyStatus = PrivacyStatus()
				onComplete?.invoke(lastPrivacyStatus)
				onComplete = null
			}
		}
	}
	
	fun tryConsent(
		delayToSkipDialogMs: Long = 0L,
		onShow: (() -> Unit)? = null,
		onSkip: (() -> Unit)? = null,
		onComplete: (status: PrivacyStatus) -> Unit,
	) {
		if (activity.isDestroyed || activity.isFinishing) return
		this.onComplete = onComplete
		this.onSkip = onSkip
		// Cleared first so the skip is armed only when a positive delay is given.
		skipActive = false
		if (delayToSkipDialogMs > 0L) {
			skipActive = true
			handler.postDelayed(skipRunnable, delayToSkipDialogMs)
		}
		(activity as? LifecycleOwner)?.lifecycle?.addObserver(this)
		val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)
		// Reset on each call so a reused instance can complete again.
		onCompleteCalled = false
		showConsent = true
		showCalled = false
		requestConsentInfo(activity, consentInformation) { _ ->
			if (showConsent) {
				showCalled = true
				onShow?.invoke()
				showConsentForm(activity, consentInformation) {
					if (!onCompleteCalled) {
						onCompleteCalled = true
						// The flag is set even if the activity is gone, so the callback is dropped
						// rather than retried.
						if (!activity.isDestroyed && !activity.isFinishing) {
							this.onComplete?.invoke(getPrivacyStatus(consentInformation))
						}
						this.onComplete = null
					}
				}
			}
		}
		
		// This check runs right after the request is issued and reads the state ConsentInformation
		// already holds. If ads are allowed, the pending skip and form display are cancelled and
		// completion happens here.
		if (getPrivacyStatus(consentInformation).canRequestAds) {
			handler.removeCallbacks(skipRunnable)
			skipActive = false
			showConsent = false
			if (!onCompleteCalled) {
				onCompleteCalled = true
				if (!activity.isDestroyed && !activity.isFinishing) {
					this.onComplete?.invoke(getPrivacyStatus(consentInformation))
				}
				this.onComplete = null
			}
		} else {
			skipActive = true
		}
	}
	
	override fun onDestroy(owner: LifecycleOwner) {
		super.onDestroy(owner)
		cancel()
	}
	
	fun cancel() {
		(activity as? LifecycleOwner)?.lifecycle?.removeObserver(this)
		handler.removeCallbacks(skipRunnable)
		skipActive = false
		onComplete = null
		onSkip = null
		// Marking completion and display as done turns any still-pending form or skip callback
		// into a no-op.
		onCompleteCalled = true
		showConsent = false
		showCalled = true
	}
	
	private fun showConsentForm(
		activity: Activity,
		consentInformation: ConsentInformation,
		onComplete: (canRequestAds: Boolean) -> Unit,
	) {
		UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
			onComplete(consentInformation.canRequestAds())
		}
	}
	
	private fun requestConsentInfo(
		activity: Activity,
		consentInformation: ConsentInformation,
		onComplete: (status: PrivacyStatus?) -> Unit,
	) {
		val debugSettings: ConsentDebugSettings = ConsentDebugSettings.Builder(activity)
			.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
			.setForceTesting(false)
			.build()
		consentInformation.requestConsentInfoUpdate(
			activity,
			ConsentRequestParameters.Builder()
				.setConsentDebugSettings(debugSettings)
				.build(),
			{
				onComplete(getPrivacyStatus(consentInformation))
			},
			{ _: FormError ->
				onComplete(null)
			}
		)
	}
	
	/**
	 * Every read also overwrites the shared lastPrivacyStatus.
	 */
	private fun getPrivacyStatus(consentInformation: ConsentInformation): PrivacyStatus {
		lastPrivacyStatus = PrivacyStatus(
			canRequestAds = consentInformation.canRequestAds(),
			hasUserConsent = consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED,
			showUmpButtonInAppRequired = consentInformation.privacyOptionsRequirementStatus ==
				ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
		)
		return lastPrivacyStatus
	}
	
	companion object {
		/**
		 * Shared by all instances; holds the latest computed status or the default set by a skip.
		 */
		var lastPrivacyStatus: PrivacyStatus = PrivacyStatus()
	}
}
