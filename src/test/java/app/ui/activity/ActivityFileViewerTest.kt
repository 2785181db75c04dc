/*
 * Drives ActivityFileViewer under Robolectric with files written into the app's files directory:
 * text in a single-byte charset, a DOCX, XLSX and XLS workbooks built with Apache POI, and a
 * hand-written PDF. Each test opens the viewer through open(), which captures the intent
 * ActivityFileViewer.open sends from a throwaway activity and builds the viewer from that intent.
 * Content the viewer reads in the background is awaited by waitFor, which pumps the main looper
 * until a condition on the binding holds. The other tests cover the page counter and the
 * go-to-page dialog, the recent and favourite paths stored in Prefs, and the share chooser.
 */
package app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TableRow
import android.widget.TextView
import app.R
import app.utils.Prefs
import java.io.File
import java.nio.charset.Charset
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ActivityFileViewerTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Opens the file as main and the file list do, and starts the intent that open() sends. */
    private fun open(file: File): ActivityController<ActivityFileViewer> {
        // A bare Activity is enough to call open(), which only needs a context to start from.
        val starter = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityFileViewer.open(starter, file)
        // Taking the intent that open() sent means the viewer gets exactly the extras the app
        // would pass.
        val intent: Intent = shadowOf(starter).nextStartedActivity
        return Robolectric.buildActivity(ActivityFileViewer::class.java, intent).setup()
    }

    /** Runs the main looper while the viewer's background readers work, until done() holds. */
    private fun waitFor(done: () -> Boolean) {
        // A 30 second limit, checked after each pass, so a viewer that never finishes fails with
        // "timed out" instead of hanging.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            // Runs the results that background readers have posted to the main thread so they
            // reach the views.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Gives the background threads time to progress between passes.
            Thread.sleep(20)
        }
    }

    /**
     * Each test writes its files under filesDir.
     */
    private fun file(name: String) = File(context.filesDir, name)

    /** The row's texts without trailing blanks (XLS rows are padded to the widest row, XLSX rows are not). */
    private fun TableRow.texts() =
        (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }.dropLastWhile { it.isEmpty() }

    /**
     * One list per TableRow of the table: the header row first, then a row for each sheet row.
     */
    private fun ActivityFileViewer.table() =
        (0 until binding.tlExcelContent.childCount).map { (binding.tlExcelContent.getChildAt(it) as TableRow).texts() }

    @Test
    fun textInAnotherCharsetIsShownDecoded() {
        // Cyrillic text repeated 40 times.
        val text = "Съешь же ещё этих мягких французских булок, да выпей чаю. ".repeat(40)
        // KOI8-R uses one byte per character, so reading these bytes as UTF-8 would give different
        // text; the test passes only if the viewer detects the charset.
        val charset = Charset.forName("KOI8-R")
        val f = file("note.txt").apply { writeBytes(text.toByteArray(charset)) }
        val viewer = open(f).get()
        // Waits until the decoded text reaches the original length, then compares it in full.
        waitFor { viewer.binding.tvTxt.text.length == text.length }
        assertEquals(text, viewer.binding.tvTxt.text.toString())
    }

    @Test
    fun docxTextIsShown() {
        val f = file("letter.docx")
        // One paragraph with a single run; the viewer should show its text in tvTxt.
        XWPFDocument().use { doc ->
            doc.createParagraph().createRun().setText("Dear reader")
            f.outputStream().use { doc.write(it) }
        }
        val viewer = open(f).get()
        waitFor { viewer.binding.tvTxt.text.contains("Dear reader") }
    }

    /**
     * Writes the same workbook with either POI model, so the XLSX and XLS tests check the same
     * layout.
     */
    private fun twoSheets(workbook: Workbook, f: File) = workbook.use { wb ->
        wb.createSheet("People").apply {
            createRow(0).apply { createCell(0).setCellValue("name"); createCell(1).setCellValue("age") }
            createRow(1).apply { createCell(0).setCellValue("Ann"); createCell(1).setCellValue(31.0) }
            // Row 3 has no record, row 4 is the last and has only A and C: a formula with its cached value.
            createRow(3).apply { createCell(0).setCellValue("Bob"); createCell(2).cellFormula = "2*3" }
        }
        // A second sheet with one cell, used to check that switching tabs replaces the table.
        wb.createSheet("Notes").createRow(0).createCell(0).setCellValue("hello")
        // Stores each formula's computed value in the file, so a viewer that shows cached values
        // reads 6.0 for 2*3.
        wb.creationHelper.createFormulaEvaluator().evaluateAll()
        f.outputStream().use { wb.write(it) }
    }

    /**
     * Both formats: a tab per sheet, letters on top, row numbers on the left, rows up to the last one with the
     * missing row blank, formulas as their values; a tab shows its sheet.
     */
    private fun assertSheetsShownAsTables(f: File) {
        val viewer = open(f).get()
        // Five rows are expected: the letter header plus sheet rows 1 to 4. Index 3 is the last
        // row created, so row 3 (index 2) appears as a blank row.
        waitFor { viewer.table().size == 5 }
        // Row "3" is just its number, because texts() drops the trailing blanks. Column C appears
        // because row 4 has a cell at index 2. Numbers show as doubles, such as 31.0.
        assertEquals(
            listOf(listOf("", "A", "B", "C"), listOf("1", "name", "age"), listOf("2", "Ann", "31.0"), listOf("3"),
                listOf("4", "Bob", "", "6.0")),
            viewer.table()
        )
        val tabs = viewer.binding.rvExcelPages
        // The tabs are filled separately from the table, so they need their own wait.
        waitFor { tabs.childCount == 2 }
        assertEquals(listOf("People", "Notes"), (0 until 2).map { (tabs.getChildAt(it) as Button).text.toString() })

        // Tapping the second tab should load "Notes": a header with only column A and one row, two
        // rows in total.
        tabs.getChildAt(1).performClick()
        waitFor { viewer.table().size == 2 }
        assertEquals(listOf(listOf("", "A"), listOf("1", "hello")), viewer.table())
    }

    @Test
    fun xlsxSheetsAreShownAsTablesWithTabs() {
        val f = file("book.xlsx")
        // XSSF produces the .xlsx format.
        twoSheets(XSSFWorkbook(), f)
        assertSheetsShownAsTables(f)
    }

    @Test
    fun xlsSheetsAreShownAsTablesWithTabs() {
        val f = file("book.xls")
        // HSSF produces the older binary .xls format, whose rows texts() pads out.
        twoSheets(HSSFWorkbook(), f)
        assertSheetsShownAsTables(f)
    }

    @Test
    fun pdfPagesAreCountedAndGoToPageChecksTheNumber() {
        // Page objects 3, 4 and 5 (it + 2 for it in 1..3) match the Kids array of the page tree,
        // which declares Count 3.
        val pages = (1..3).joinToString("\n") { "${it + 2} 0 obj << /Type /Page /Parent 2 0 R >> endobj" }
        val f = file("doc.pdf").apply {
            writeText("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
                "2 0 obj << /Type /Pages /Count 3 /Kids [3 0 R 4 0 R 5 0 R] >> endobj\n$pages\n%%EOF\n")
        }
        val viewer = open(f).get()
        // The counter shows current page over total, and starts at page 1 of 3.
        assertEquals("1/3", viewer.binding.tvPageCounter.text.toString())

        viewer.binding.llToolGoToPage.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val et = dialog.findViewById<EditText>(R.id.et)
        val goTo = dialog.findViewById<Button>(R.id.b_go_to)
        // Each entry must be rejected: empty, below the first page, and one past the last page.
        for (wrong in listOf("", "0", "4")) {
            et.setText(wrong)
            // Clearing the error before each click means the check that follows sees only the
            // error set by this attempt.
            et.error = null
            goTo.performClick()
            assertNotNull(wrong, et.error)
            assertTrue(dialog.isShowing)
        }
        // A page in range closes the dialog and moves the counter to 3/3.
        et.setText("3")
        goTo.performClick()
        assertFalse(dialog.isShowing)
        assertEquals("3/3", viewer.binding.tvPageCounter.text.toString())
    }

    @Test
    fun openingRecordsRecentAndTheStarTogglesFavourite() {
        val f = file("a.txt").apply { writeText("a") }
        val viewer = open(f).get()
        // Opening the viewer alone is expected to add the file's absolute path to the recent
        // paths.
        assertTrue(f.absolutePath in Prefs.filesRecentPaths(context))

        // Each tap of the star toggles the path in the favourites: the first adds it, the second
        // removes it.
        viewer.binding.llToolFavourite.performClick()
        assertTrue(f.absolutePath in Prefs.filesFavouritesPaths(context))
        viewer.binding.llToolFavourite.performClick()
        assertFalse(f.absolutePath in Prefs.filesFavouritesPaths(context))
    }

    @Test
    fun shareSendsTheFileThroughTheProvider() {
        val f = file("a.txt").apply { writeText("a") }
        val viewer = open(f).get()
        viewer.binding.llToolShare.performClick()
        // The share action is expected to start a chooser that wraps the actual send intent.
        val chooser = shadowOf(viewer).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The authority is the package name plus ".fileprovider", so the file is shared as a
        // content URI and not a file path.
        assertEquals("${viewer.packageName}.fileprovider", uri.authority)
        assertTrue(uri.path!!.endsWith(f.absolutePath))
    }
}
