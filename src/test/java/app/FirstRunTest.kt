/*
 * Runs a first launch under Robolectric: the launcher's splash starts the onboarding activity,
 * three Continue taps and the paywall's Close lead to ActivityMain, whose category counts must
 * match three files written to external Documents. Started activities are not launched for the
 * test; next() takes each started intent from the shadow application and the test builds that
 * activity itself. Time passes only by idling the main looper in 100 ms steps. A second test
 * checks that getOnboardImageOrAnimation, given an image URL, shows the image view and hides the
 * animation view.
 */
package app

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.activity.ActivityMain
import app.ui.activity.ActivitySplash
import app.ui.getOnboardImageOrAnimation
import com.squareup.picasso.PicassoProvider
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import shared.onboardPaywall.ui.activity.ActivityOnboardPaywall

/** The first run as a user goes through it: splash, the onboarding pages, the paywall closed, main with the counts. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Splits the wait into 100 ms steps, so 3000 ms gives 30 steps and a remainder below 100 ms is
     * dropped, e.g. 250 ms gives 2.
     */
    private fun idle(ms: Long) = repeat((ms / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Checks for a started intent before each 100 ms step, up to 20 s by default, and fails the
     * test if none comes.
     */
    private fun next(waitMs: Long = 20_000): android.content.Intent {
        var waited = 0L
        while (waited < waitMs) {
            shadowOf(app).nextStartedActivity?.let { return it }
            idle(100)
            waited += 100
        }
        throw AssertionError("no activity started")
    }

    private fun ActivityOnboardPaywall.tap(tag: String, id: Int) {
        // The tagged fragment hosts the screen as its first child fragment, whose view is
        // searched.
        val content = supportFragmentManager.findFragmentByTag(tag)!!.childFragmentManager.fragments.first().view!!
        fun find(v: View): View? = when {
            // Only a shown view with the id matches, so a hidden view with the same id elsewhere
            // in the tree is never clicked.
            v.id == id && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(content)!!.performClick()
        // Three seconds of looper time let the click's page change or screen change play out.
        idle(3000)
    }

    @Test
    fun splashOnboardingPaywallThenMainWithTheCounts() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowEnvironment.addExternalDir("sdcard")
        // All-files access is granted both as a permission and as an app op, so either check
        // passes.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        val docs = File(Environment.getExternalStorageDirectory(), "Documents").apply { mkdirs() }
        // One pdf and two txt files, which give the counts asserted at the end.
        listOf("manual.pdf", "notes.txt", "todo.txt").forEach { File(docs, it).writeText("x") }

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher intent must point at the splash, so the run starts where a user's would.
        assertEquals(ActivitySplash::class.java.name, launch.component!!.className)
        Robolectric.buildActivity(ActivitySplash::class.java, launch).setup()

        val onboardIntent = next()
        assertEquals(ActivityOnboardPaywall::class.java.name, onboardIntent.component!!.className)
        val onboarding = Robolectric.buildActivity(ActivityOnboardPaywall::class.java, onboardIntent).setup().get()
        idle(3000)
        // the remote default leaves out the terms page: three pages, then the onboarding paywall
        repeat(3) { onboarding.tap("onboard", R.id.buttonContinue) }
        onboarding.tap("onboardPaywall", R.id.buttonClose)

        val mainIntent = next()
        assertEquals(ActivityMain::class.java.name, mainIntent.component!!.className)
        // Closing the paywall must also have stored the onboarding as done.
        assertTrue("onboarding marked done", app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).getBoolean("isDone", false))
        val main = Robolectric.buildActivity(ActivityMain::class.java, mainIntent).setup().get()
        val rv = main.findViewById<RecyclerView>(R.id.rv_categories)
        @Suppress("UNCHECKED_CAST")
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Builds a fresh holder and binds position i, so a row can be read without laying out the
        // list.
        fun row(i: Int) = adapter.createViewHolder(rv, 0).also { adapter.bindViewHolder(it, i) }.itemView
        val end = System.currentTimeMillis() + 5_000
        // Rebinds the first row until its loading bar is hidden, up to 5 s, running main tasks
        // between checks.
        while (row(0).findViewById<View>(R.id.pb_loading).visibility == View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // all, pdf, doc, ppt, xls, txt
        assertEquals(listOf("3", "1", "0", "0", "0", "2"),
            (0 until 6).map { row(it).findViewById<TextView>(R.id.tv_count).text.toString() })
    }

    @Test
    fun anOnboardingImageGivenByUrlIsShownInsteadOfTheAnimation() {
        // Sets up Picasso's provider so Picasso has a context for the load that follows.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val image = ImageView(app).apply { visibility = View.GONE }
        val anim = View(app)

        // Given a URL, it must report true and switch the visibility of both views.
        assertTrue(getOnboardImageOrAnimation("http://localhost/onboard.png", image, anim))

        assertEquals(View.VISIBLE, image.visibility)
        assertEquals(View.GONE, anim.visibility)
    }
}
