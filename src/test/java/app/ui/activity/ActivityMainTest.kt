/*
 * Runs ActivityMain on emulated shared storage that is mounted and granted all-files access before
 * each test. It reads the nine category counts once the background scan has finished. counts()
 * pumps the main looper while the first category row's progress bar is visible, then binds each of
 * the nine rows from the adapter to read its count. The tests check how files map to categories,
 * including recent, favourites and screenshots; that refresh rescans and the grid or list choice
 * is stored; and that picking a language switches the locale, recreates the activity and keeps the
 * counts.
 */
package app.ui.activity

import android.Manifest
import android.app.AppOpsManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.App
import app.R
import app.utils.Prefs
import app.utils.UtilsStorage
import com.p.inemu.translates.Locales
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import shared.consent.TermsDialog

@RunWith(RobolectricTestRunner::class)
class ActivityMainTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Environment reads all-files access off its first external dir, which Robolectric leaves empty.
        ShadowEnvironment.addExternalDir("sdcard")
        // All-files access, as the settings page would grant it.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // The permission alone is not enough; the MANAGE_EXTERNAL_STORAGE app-op must also be set
        // to MODE_ALLOWED for this app's uid and package.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    @After
    fun tearDown() = App.session.destroySession()

    @Suppress("UNCHECKED_CAST")
    private fun row(rv: RecyclerView, position: Int): View {
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Every holder is created with view type 0 and then bound at the given position, without
        // waiting for layout.
        return adapter.createViewHolder(rv, 0).also { adapter.bindViewHolder(it, position) }.itemView
    }

    /** The scan runs on an IO thread and rebuilds the categories when it is done. */
    private fun counts(activity: ActivityMain): List<String> {
        // Pumps the main looper once before polling, so the loading state the activity has posted
        // is in place.
        shadowOf(Looper.getMainLooper()).idle()
        val rv = activity.findViewById<RecyclerView>(R.id.rv_categories)
        val end = System.currentTimeMillis() + 5_000
        // Row 0 shows a progress bar while the scan runs; polling stops when it is hidden, or
        // fails after five seconds.
        while (row(rv, 0).findViewById<View>(R.id.pb_loading).visibility == View.VISIBLE) {
            if (System.currentTimeMillis() > end) throw AssertionError("the scan did not end")
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Reads the count text of the nine category rows, in the order the test comments list.
        return (0 until 9).map { row(rv, it).findViewById<TextView>(R.id.tv_count).text.toString() }
    }

    @Test
    fun scanCountsTheNineCategories() {
        val root = Environment.getExternalStorageDirectory()
        val docs = File(root, "Documents/sub").apply { mkdirs() }
        // Nine files, seven of which are documents. The png and mp3 do not count towards "all",
        // which is 7.
        listOf("a.pdf", "b.DOCX", "c.doc", "d.pptx", "e.xlsx", "f.txt", "g.csv", "photo.png", "song.mp3")
            .forEach { File(docs, it).writeText("x") }
        val recent = File(docs, "f.txt").absolutePath
        // One recent path and two favourites, one of which is also the recent file, so recent is 1
        // and favourites is 2.
        Prefs.filesRecentPaths(app, mutableSetOf(recent))
        Prefs.filesFavouritesPaths(app, mutableSetOf(File(docs, "a.pdf").absolutePath, recent))

        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        // A file in the screenshots folder makes that category's count 1. It is written after the
        // activity exists, because the path is derived from it.
        File(UtilsStorage.pathToScreenShots(activity)!!).apply { mkdirs() }.resolve("shot.png").writeText("x")

        // all, pdf, doc, ppt, xls, txt, recent, favourites, screenshots
        assertEquals(listOf("7", "1", "2", "1", "1", "2", "1", "2", "1"), counts(activity))

        // The search entry opens the list of all files in search mode (titled with the app's name).
        activity.findViewById<View>(R.id.v_search).performClick()
        val search = shadowOf(app).nextStartedActivity
        assertEquals(ActivityListFiles::class.java.name, search.component!!.className)
        // The list is opened with the extra "title" set to the app's name.
        assertEquals(app.getString(R.string.app_name), search.getStringExtra("title"))
    }

    @Test
    fun refreshRescansAndTheViewToggleIsStored() {
        // A refresh tapped while the first scan is still pending starts no second one.
        File(Environment.getExternalStorageDirectory(), "old.pdf").writeText("x")
        // Only create() has run, so the first scan is still pending when refresh is tapped.
        val controller = Robolectric.buildActivity(ActivityMain::class.java).create()
        controller.get().findViewById<View>(R.id.button_refresh).performClick()
        val activity = controller.start().resume().visible().get()
        assertEquals("1", counts(activity)[1])
        Thread.sleep(200)
        // 200 ms later the pdf count is still 1.
        assertEquals("1", counts(activity)[1])
        File(Environment.getExternalStorageDirectory(), "new.pdf").writeText("x")

        activity.findViewById<View>(R.id.button_refresh).performClick()
        // Only old.pdf existed at the first scan. A count of 2 after new.pdf is written shows that
        // this refresh scanned again.
        assertEquals("2", counts(activity)[1])

        val categories = activity.findViewById<RecyclerView>(R.id.rv_categories)
        // The grid starts with three columns; the toggle switches it to one column and stores the
        // list view in Prefs.
        assertEquals(3, (categories.layoutManager as GridLayoutManager).spanCount)
        activity.findViewById<View>(R.id.iv_choose_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, Prefs.isViewList(app))
        assertEquals(1, (categories.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun languagePickerSwitchesTheLocaleAndRebuildsTheScreen() {
        val controller: ActivityController<ActivityMain> = Robolectric.buildActivity(ActivityMain::class.java).setup()
        // The first resume asks for the terms; they are accepted before anything else.
        val terms = controller.get().supportFragmentManager.findFragmentByTag("consentTermsDialog") as TermsDialog
        // Accepting the terms dismisses that dialog before the language button is tapped.
        terms.binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        controller.get().findViewById<View>(R.id.iv_change_language).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val languages = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_languages)
        // Binds each language row and picks the one whose label is "Deutsch".
        val deutsch = (0 until languages.adapter!!.itemCount).map { row(languages, it) }
            .first { it.findViewById<TextView>(R.id.tv_lang).text.toString() == "Deutsch" }

        val before = controller.get()
        // Creates the screenshot folder under the current locale and checks it counts one file
        // (index 8) before the switch.
        File(UtilsStorage.pathToScreenShots(before)!!).apply { mkdirs() }.resolve("shot.png").writeText("x")
        assertEquals("1", counts(before)[8])
        deutsch.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("de", Locales.currentLocaleCode)
        // Choosing the language recreates the activity: the controller now holds a new instance,
        // whose configuration has the German locale.
        assertNotSame(before, controller.get())
        assertEquals("de", controller.get().resources.configuration.locales[0].language)
        // The rebuilt screen shows its texts in German: the search field's hint.
        val found = ArrayList<View>()
        // Exactly one view in the rebuilt screen carries the German search hint.
        controller.get().window.decorView.findViewsWithText(found, "Dateien suchen", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, found.size)
        // The screenshots folder keeps its name in every language, so the count stays.
        assertEquals("1", counts(controller.get())[8])
    }
}
