/*
 * Checks the shared helpers under Robolectric by calling each one and reading the Intent that the
 * shadow application or activity records as started: the share chooser, the feedback mail, and the
 * terms, privacy and subscription pages. Setting the top-level feedbackEmail and termsUrl to null
 * checks that a missing value starts nothing. Analytics events are checked before and after an
 * activity joins App.session, which tearDown destroys after every test.
 */
package shared.utils

import android.app.Activity
import android.content.Intent
import android.os.Build
import app.App
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/** Runs with the manifest's App, whose onCreate sets the links, mail address and share text. */
@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Takes the next recorded start off the shadow's queue, or null when none is left, so every
     * call consumes one.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    @After
    fun tearDown() = App.session.destroySession()

    @Test
    fun shareAppOffersAChooserForTheStoreLinkAndDescription() {
        // The chooser carries no FLAG_ACTIVITY_NEW_TASK, so it is started from an activity.
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        shareApp(activity)

        val chooser = shadowOf(activity).nextStartedActivity!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The description has to sit on a line of its own inside the shared text.
        assertTrue(text, text.contains("\n$shareAppDescText\n"))
        assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=${app.packageName}"))
    }

    @Test
    fun feedbackMailCarriesSubjectBodyAndDeviceInfoWithoutAmpersandsOrEquals() {
        ShadowBuild.setBrand("Brand")
        ShadowBuild.setModel("Model")

        // The text holds '=' and '&', which the body must lose: 'a=b & c' becomes 'ab  c', with
        // two spaces where only the ampersand was dropped.
        makeFeedback(app, "a=b & c")

        val mail = started()!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals(
            "$feedbackEmail?subject=$feedbackAppName feedback&body=ab  c\nBrand\nModel\n" +
                "Android version: ${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT})\nApplication version: 4.11.2",
            mail.data!!.schemeSpecificPart
        )

        feedbackEmail = null
        makeFeedback(app, "text")
        assertNull("nothing is sent without an address", started())
    }

    @Test
    fun termsPrivacyAndSubscriptionsOpenTheirPages() {
        terms(app)
        privacy(app)
        showGooglePlaySubs(app)

        // The shadow hands back the latest start first.
        val opened = listOf(started()!!, started()!!, started()!!).reversed()
        opened.forEach {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // On Android, an activity started from the application context needs
            // FLAG_ACTIVITY_NEW_TASK.
            assertTrue(it.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        }
        // After the reversal the order matches the calls: terms, privacy, subscriptions.
        assertEquals(listOf(termsUrl, privacyUrl, "https://play.google.com/store/account/subscriptions"),
            opened.map { it.dataString })

        termsUrl = null
        terms(app)
        assertNull("no page without a link", started())
    }

    @Test
    fun eventsReachAnalyticsOnlyThroughALiveSession() {
        val analytics: FirebaseAnalytics = Firebase.analytics
        event("before_session")
        // App.session has no holder yet, so the event must not reach the log.
        assertFalse(analytics.events.any { it.first == "before_session" })

        App.session.addHolder(Robolectric.buildActivity(Activity::class.java).create().get())
        // The pairs apply in order, so the second "type" replaces "pdf" with "doc", as asserted
        // below.
        event("opened", "type" to "pdf", "from" to "list", "type" to "doc")

        // Each entry of events pairs a name with its parameter Bundle, and the newest is last.
        val (name, params) = analytics.events.last()
        assertEquals("opened", name)
        assertEquals("doc", params!!.getString("type"))
        assertEquals("list", params.getString("from"))
    }
}
