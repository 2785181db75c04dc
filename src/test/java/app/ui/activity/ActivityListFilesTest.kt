/*
 * Tests ActivityListFiles on files created in the cache directory, each with its own size and
 * modified time so that every sort order is different. open() starts the list the way the app does
 * and waits for its first adapter. act() then performs an action and waits until the RecyclerView
 * holds a different adapter instance, because the list is rebuilt by swapping the adapter after
 * filtering off the main thread. names() reads the shown rows by creating and binding holders
 * directly from the adapter. The tests cover sorting and reversing, text search with the not-found
 * panel, type chips in search mode, the favourite star, and a rescan of shared storage.
 */
package app.ui.activity

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.App
import app.R
import app.utils.FileType
import app.utils.Prefs
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivityListFilesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * All test files share this folder under cacheDir, outside external storage, so a storage scan
     * does not find them.
     */
    private val dir = File(app.cacheDir, "docs").apply { mkdirs() }

    @After
    fun tearDown() = App.session.destroySession()

    /**
     * The file holds size zero bytes, so its length equals size; modified is in milliseconds.
     */
    private fun file(name: String, size: Int, modified: Long) =
        File(dir, name).apply { writeBytes(ByteArray(size)); setLastModified(modified) }

    /** Opens the list the way the app does, through ActivityListFiles.open from another screen. */
    private fun open(files: List<File>, title: String, type: FileType): ActivityListFiles {
        // An AppCompatActivity acts as the screen that calls open().
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ActivityListFiles.open(host, files, title, type)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ActivityListFiles::class.java, intent).setup().get()
        // With old set to null, any adapter counts, so this returns once the first list has been
        // built.
        waitForNewList(activity, null)
        return activity
    }

    private fun rvFiles(a: ActivityListFiles) = a.findViewById<RecyclerView>(R.id.rv_files)

    /** updateStateSearch filters on a thread of its own, then sets a new adapter on the UI thread. */
    private fun waitForNewList(a: ActivityListFiles, old: RecyclerView.Adapter<*>?) {
        // Polls for up to five seconds and throws an AssertionError if no new adapter appears.
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = rvFiles(a).adapter
            // The adapter is compared by identity, because a rebuilt list gets a new adapter
            // instance and not the same one with new data.
            if (now != null && now !== old) return
            Thread.sleep(10)
        }
        throw AssertionError("the list was not rebuilt")
    }

    private fun act(a: ActivityListFiles, action: () -> Unit) {
        // The adapter is read before the action, so the wait cannot mistake the old list for the
        // new one.
        val old = rvFiles(a).adapter
        action()
        waitForNewList(a, old)
    }

    @Suppress("UNCHECKED_CAST")
    private fun holder(rv: RecyclerView, position: Int): RecyclerView.ViewHolder {
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Builds and binds a holder for the position directly, using that position's view type, so
        // reading a row does not depend on the RecyclerView having laid out its children.
        return adapter.createViewHolder(rv, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
    }

    private fun names(a: ActivityListFiles): List<String> {
        val rv = rvFiles(a)
        return (0 until rv.adapter!!.itemCount).map { holder(rv, it).itemView.findViewById<TextView>(R.id.tv_name).text.toString() }
    }

    private fun chooseSort(a: ActivityListFiles, rowId: Int) {
        a.findViewById<View>(R.id.ll_sort).performClick()
        // Only the tap on the sort row in the dialog rebuilds the list; opening the dialog does
        // not.
        act(a) { ShadowDialog.getLatestDialog().findViewById<View>(rowId).performClick() }
    }

    @Test
    fun sortsByNameDateAndSizeAndReverses() {
        // Sizes 1, 2, 3 and times 3,000,000, 1,000,000, 2,000,000 ms give a different order for
        // each sort key.
        val files = listOf(file("B.pdf", 1, 3_000_000), file("c.pdf", 2, 1_000_000), file("a.pdf", 3, 2_000_000))
        val a = open(files, app.getString(R.string.category_pdf), FileType.PDF)
        // Names sort regardless of case, so "B.pdf" falls between "a.pdf" and "c.pdf".
        assertEquals(listOf("a.pdf", "B.pdf", "c.pdf"), names(a))

        chooseSort(a, R.id.ll_sort_by_date_created)
        // By date the order is ascending: c (1,000,000), a (2,000,000), B (3,000,000).
        assertEquals(listOf("c.pdf", "a.pdf", "B.pdf"), names(a))
        assertEquals(a.getString(R.string.by_date_created), a.findViewById<TextView>(R.id.tv_sort_method).text.toString())

        chooseSort(a, R.id.ll_sort_by_size)
        // By size the order is ascending: B (1), c (2), a (3).
        assertEquals(listOf("B.pdf", "c.pdf", "a.pdf"), names(a))

        // Reversing the size order gives a, c, B, and the reversed flag is saved in Prefs.
        act(a) { a.findViewById<View>(R.id.iv_sort_method).performClick() }
        assertEquals(listOf("a.pdf", "c.pdf", "B.pdf"), names(a))
        assertTrue(Prefs.isSortReverse(app))
    }

    @Test
    fun searchTextFiltersAndShowsTheNotFoundPanel() {
        val files = listOf(file("Report.pdf", 1, 1_000), file("notes.txt", 1, 1_000), file("budget.xlsx", 1, 1_000))
        val a = open(files, app.getString(R.string.category_all), FileType.ALL)
        val search = a.findViewById<EditText>(R.id.et_search)

        // "REP" matches "Report.pdf" regardless of case, and the other two files are filtered out.
        act(a) { search.setText("REP") }
        assertEquals(listOf("Report.pdf"), names(a))
        assertEquals(View.GONE, a.findViewById<View>(R.id.ll_files_not_found).visibility)

        // When nothing matches, the list is hidden and the not-found panel is shown.
        act(a) { search.setText("zzz") }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_files_not_found).visibility)
        assertEquals(View.GONE, rvFiles(a).visibility)
    }

    @Test
    fun searchModeTypeChipKeepsOnlyThatType() {
        val files = listOf(file("a.pdf", 1, 1_000), file("b.docx", 1, 1_000), file("c.doc", 1, 1_000))
        // With an empty title and FileType.ALL, the chip row is expected to be visible with five
        // chips.
        val a = open(files, "", FileType.ALL)
        val chips = a.findViewById<RecyclerView>(R.id.rv_search_filter)
        assertEquals(View.VISIBLE, chips.visibility)
        assertEquals(5, chips.adapter!!.itemCount)

        // The chip at position 1 keeps both b.docx and c.doc. After the choice, only one chip
        // remains in the row.
        act(a) { holder(chips, 1).itemView.performClick() }
        assertEquals(listOf("b.docx", "c.doc"), names(a))
        assertEquals(1, chips.adapter!!.itemCount)
    }

    @Test
    fun favouriteStarIsStoredAndRemoved() {
        val pdf = file("a.pdf", 1, 1_000)
        val a = open(listOf(pdf), app.getString(R.string.category_pdf), FileType.PDF)
        // The star belongs to the first row's bound holder; each tap adds or removes the file's
        // absolute path.
        val star = holder(rvFiles(a), 0).itemView.findViewById<View>(R.id.iv_favourite)

        star.performClick()
        assertEquals(setOf(pdf.absolutePath), Prefs.filesFavouritesPaths(app))
        star.performClick()
        assertEquals(emptySet<String>(), Prefs.filesFavouritesPaths(app))
    }

    @Test
    fun rescanListsTheCategoryFilesOnStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The nested folder shows that the scan goes into subfolders of shared storage.
        val storage = File(Environment.getExternalStorageDirectory(), "Documents/deep").apply { mkdirs() }
        File(storage, "found.pdf").writeText("x")
        File(storage, "other.docx").writeText("x")
        val a = open(listOf(file("old.pdf", 1, 1_000)), app.getString(R.string.category_pdf), FileType.PDF)

        // After refresh the list shows what the PDF category finds on storage: found.pdf.
        // other.docx is of another type, and old.pdf in the cache folder is no longer listed.
        act(a) { a.findViewById<View>(R.id.button_refresh).performClick() }
        assertEquals(listOf("found.pdf"), names(a))
    }
}
