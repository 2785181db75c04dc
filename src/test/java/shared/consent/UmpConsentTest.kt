/*
 * Checks that tryConsent reports exactly one PrivacyStatus that allows ad requests, without user
 * consent and without a required privacy button. It also checks that onShow is called and that the
 * same status is stored in UmpConsent.lastPrivacyStatus. All of this happens without idling the
 * looper.
 */
package shared.consent

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UmpConsentTest {

    @Test
    fun tryConsentReportsThatAdsMayBeRequested() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val reported = mutableListOf<PrivacyStatus>()
        var shown = false

        UmpConsent(activity).tryConsent(delayToSkipDialogMs = 5_000L, onShow = { shown = true }) { reported += it }

        val expected = PrivacyStatus(canRequestAds = true, hasUserConsent = false, showUmpButtonInAppRequired = false)
        assertEquals(listOf(expected), reported)
        assertEquals(true, shown)
        assertEquals(expected, UmpConsent.lastPrivacyStatus)
    }
}
