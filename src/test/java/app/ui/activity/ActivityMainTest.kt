package app.ui.activity

import android.app.AppOpsManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.App
import app.R
import app.utils.Prefs
import app.utils.UtilsStorage
import com.p.inemu.translates.Locales
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class ActivityMainTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // All-files access, as the settings page would grant it.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    @After
    fun tearDown() = App.session.destroySession()

    @Suppress("UNCHECKED_CAST")
    private fun row(rv: RecyclerView, position: Int): View {
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(rv, 0).also { adapter.bindViewHolder(it, position) }.itemView
    }

    /** The scan runs on an IO thread and rebuilds the categories when it is done. */
    private fun counts(activity: ActivityMain): List<String> {
        val rv = activity.findViewById<RecyclerView>(R.id.rv_categories)
        val end = System.currentTimeMillis() + 5_000
        while (row(rv, 0).findViewById<View>(R.id.pb_loading).visibility == View.VISIBLE) {
            if (System.currentTimeMillis() > end) throw AssertionError("the scan did not end")
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return (0 until 9).map { row(rv, it).findViewById<TextView>(R.id.tv_count).text.toString() }
    }

    @Test
    fun scanCountsTheNineCategories() {
        val root = Environment.getExternalStorageDirectory()
        val docs = File(root, "Documents/sub").apply { mkdirs() }
        listOf("a.pdf", "b.DOCX", "c.doc", "d.pptx", "e.xlsx", "f.txt", "g.csv", "photo.png", "song.mp3")
            .forEach { File(docs, it).writeText("x") }
        val recent = File(docs, "f.txt").absolutePath
        Prefs.filesRecentPaths(app, mutableSetOf(recent))
        Prefs.filesFavouritesPaths(app, mutableSetOf(File(docs, "a.pdf").absolutePath, recent))

        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        File(UtilsStorage.pathToScreenShots(activity)!!).apply { mkdirs() }.resolve("shot.png").writeText("x")

        // all, pdf, doc, ppt, xls, txt, recent, favourites, screenshots
        assertEquals(listOf("7", "1", "2", "1", "1", "2", "1", "2", "1"), counts(activity))
    }

    @Test
    fun languagePickerSwitchesTheLocaleAndRebuildsTheScreen() {
        val controller: ActivityController<ActivityMain> = Robolectric.buildActivity(ActivityMain::class.java).setup()
        controller.get().findViewById<View>(R.id.iv_change_language).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val languages = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_languages)
        val deutsch = (0 until languages.adapter!!.itemCount).map { row(languages, it) }
            .first { it.findViewById<TextView>(R.id.tv_lang).text.toString() == "Deutsch" }

        deutsch.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("de", Locales.currentLocaleCode)
        assertEquals("de", controller.get().resources.configuration.locales[0].language)
    }
}
