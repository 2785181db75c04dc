package app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.App
import app.R
import app.databinding.ActivityFileViewerBinding
import app.databinding.DialogGoToPageBinding
import app.databinding.DialogInfoBinding
import app.databinding.ItemExcelPageBinding
import app.utils.Prefs
import app.utils.UtilsLocale
import app.utils.UtilsStorage
import app.utils.detectEncoding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.p.inemu.ui.setNavBarLightFG
import com.p.inemu.ui.setStatusBarLightFG
import com.p.inemu.ui_edgetoedge.ActivityEdgeToEdge
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringReader
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.poi.extractor.ExtractorFactory
import org.apache.poi.hssf.usermodel.HSSFRow
import org.apache.poi.hssf.usermodel.HSSFSheet
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/**
 * Shows one file by its extension: PDF pages with a counter and go-to-page, XLS/XLSX sheets as
 * tables with one tab per sheet, DOC/DOCX/PPT/PPTX as their text, anything else as text in its
 * detected charset. Opening a file records it among the recent ones.
 */
class ActivityFileViewer : ActivityEdgeToEdge() {

    companion object {
        private const val KEY_fileAbsolutePath = "fileAbsolutePath"

        /** Column letters: A to Z, then AA to ZZ; wider sheets get blank letters. */
        val alphabet: List<String> = ('A'..'Z').map { it.toString() }
            .let { letters -> letters + letters.flatMap { first -> letters.map { first + it } } }

        fun open(context: Context, file: File) {
            context.startActivity(
                Intent(context, ActivityFileViewer::class.java).putExtra(KEY_fileAbsolutePath, file.absolutePath)
            )
        }
    }

    lateinit var binding: ActivityFileViewerBinding
    private lateinit var file: File
    /** The sheet being read; a tap on another tab cancels it. */
    private var sheetJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UtilsLocale.updateLocaleConfiguration(this, UtilsLocale.locale(this).langCode)
        // Paired with removeHolder in onDestroy.
        App.session.addHolder(this)
        setNavBarLightFG(false)
        setStatusBarLightFG(false)
        binding = ActivityFileViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        file = File(intent.getStringExtra(KEY_fileAbsolutePath)!!)
        Prefs.filesRecentPaths(this, Prefs.filesRecentPaths(this).toMutableSet().apply { add(file.absolutePath) })

        binding.tvTitle.text = file.name
        binding.ivBack.setOnClickListener { finishViewer() }
        showFavourite()
        binding.llToolFavourite.setOnClickListener { toggleFavourite() }
        binding.llToolInfo.setOnClickListener { showInfo() }
        binding.llToolShare.setOnClickListener { share() }
        binding.llToolScreenShot.setOnClickListener {
            UtilsStorage.pathToScreenShots(this)?.let { path -> lifecycleScope.launch { shareScreenshot(path) } }
        }

        val extension = file.extension.lowercase()
        val isPdf = extension == "pdf"
        val isExcel = extension == "xls" || extension == "xlsx"
        binding.pdfview.isVisible = isPdf
        binding.tvPageCounter.isVisible = isPdf
        binding.llToolGoToPage.isVisible = isPdf
        binding.llExcel.isVisible = isExcel
        binding.nsvTxt.isVisible = !isPdf && !isExcel
        when (extension) {
            "pdf" -> openPdf()
            "xls" -> lifecycleScope.launch(Dispatchers.IO) {
                openSheets({ readXLSSheetTask(file, it) }) {
                    FileInputStream(file).use { input ->
                        val workbook = HSSFWorkbook(input)
                        (0 until workbook.numberOfSheets).map { sheetNameAt(workbook, it) }
                    }
                }
            }
            "xlsx" -> lifecycleScope.launch(Dispatchers.IO) {
                openSheets({ readXLSXSheet(file, it) }) {
                    FileInputStream(file).use { input ->
                        val workbook = XSSFWorkbook(input)
                        (0 until workbook.numberOfSheets).map(readSheetName(workbook))
                    }
                }
            }
            "doc", "docx", "ppt", "pptx" -> lifecycleScope.launch(Dispatchers.IO) {
                readText { StringReader(ExtractorFactory.createExtractor(file).use { it.text }) }
            }
            else -> lifecycleScope.launch(Dispatchers.IO) {
                readText {
                    val charset = FileInputStream(file).use { detectEncoding(it) }
                    InputStreamReader(FileInputStream(file), charset)
                }
            }
        }
    }

    /** Appends the text in chunks, so a long file shows while it is still being read. */
    private suspend fun readText(open: () -> Reader) {
        try {
            open().use { reader ->
                val buffer = CharArray(8192)
                while (true) {
                    val count = reader.read(buffer)
                    if (count < 0) break
                    val chunk = String(buffer, 0, count)
                    withContext(Dispatchers.Main) { appendChunk(chunk) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) { showError(e) }
        }
    }

    private fun openPdf() {
        binding.pdfview.fromFile(file)
            .defaultPage(0)
            .onPageChange { page, pageCount -> binding.tvPageCounter.text = "${page + 1}/$pageCount" }
            .onError { showError(it as? Exception ?: Exception(it)) }
            .load()
        binding.llToolGoToPage.setOnClickListener { showGoToPage() }
    }

    private fun showGoToPage() {
        val bindingDialog = DialogGoToPageBinding.inflate(layoutInflater, null, false)
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        dialog.setContentView(bindingDialog.root)
        bindingDialog.bCancel.setOnClickListener { dialog.cancel() }
        bindingDialog.bGoTo.setOnClickListener {
            // Pages are typed 1-based; an empty or out-of-range number keeps the dialog open.
            val page = bindingDialog.et.text.toString().toIntOrNull()
            if (page == null || page !in 1..binding.pdfview.pageCount) {
                bindingDialog.et.error = getString(R.string.error)
            } else {
                binding.pdfview.jumpTo(page - 1)
                dialog.cancel()
            }
        }
        dialog.show()
    }

    /** Reads the sheet names off the main thread, shows a tab per sheet and the first sheet. */
    private suspend fun openSheets(readSheet: suspend (Int) -> Unit, readNames: () -> List<String>) {
        val names = try {
            readNames()
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) { showError(e) }
            return
        }
        withContext(Dispatchers.Main) {
            binding.rvExcelPages.layoutManager = LinearLayoutManager(this@ActivityFileViewer, RecyclerView.HORIZONTAL, false)
            binding.rvExcelPages.adapter = AdapterSheets(names, readSheet)
        }
    }

    inner class AdapterSheets(
        private val names: List<String>,
        private val readSheet: suspend (Int) -> Unit
    ) : RecyclerView.Adapter<AdapterSheets.ViewHolder>() {
        private var selected = -1

        init {
            select(0)
        }

        private fun select(position: Int) {
            selected = position
            notifyDataSetChanged()
            sheetJob?.cancel()
            binding.tlExcelContent.removeAllViews()
            sheetJob = lifecycleScope.launch(Dispatchers.IO) { readSheet(position) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemExcelPageBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.bPage.text = names[position]
            holder.binding.bPage.isSelected = position == selected
            holder.binding.bPage.setOnClickListener { if (position != selected) select(position) }
        }

        override fun getItemCount() = names.size

        inner class ViewHolder(val binding: ItemExcelPageBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /** Header row of column letters, before the rows of a sheet. */
    fun showColumnLetters(maxColumnsCount: Int) = insertHeaderRow(maxColumnsCount)

    fun addColumnHeaders(maxColumnsCount: Int) = insertHeaderRow(maxColumnsCount)

    fun addHeaderRow(maxColumnsCount: Int) = fillHeaderRow(maxColumnsCount)

    fun addRows(rows: List<HSSFRow>, maxColumnsCount: Int) = addTableRows(rows, maxColumnsCount)

    fun addRow(row: TableRow) = addRowToTable(row)

    /** The widest row's cell count (lastCellNum is the last cell's index plus one). */
    fun maxColumnCount(sheet: HSSFSheet): Int =
        (0..sheet.lastRowNum).maxOfOrNull { sheet.getRow(it)?.lastCellNum?.toInt() ?: 0 } ?: 0

    /**
     * Adds the row number and maxColumnsCount cells, blank where the row (null for a row without a
     * record) has no cell.
     */
    fun addTableRow(row: HSSFRow?, maxColumnsCount: Int) {
        val rowView = TableRow(this)
        val key = layoutInflater.inflate(R.layout.item_excell_cell_key, null, false) as TextView
        // The header row is the table's first child, so the child count is this row's 1-based number.
        key.text = binding.tlExcelContent.childCount.toString()
        rowView.addKeyCell(key)
        for (column in 0 until maxColumnsCount) {
            val cell = layoutInflater.inflate(R.layout.item_excell_cell, null, false) as TextView
            val c = row?.getCell(column)
            // A formula shows its cached value, as the XLSX reader does.
            cell.text = when (c?.cellType) {
                null -> ""
                Cell.CELL_TYPE_FORMULA -> c.formulaValue()
                else -> c.toString()
            }
            rowView.addCell(cell)
        }
        addRowToTable(rowView)
    }

    fun showError(e: Exception) = showReadError(e)

    private fun showFavourite() {
        binding.ivToolFavourite.setImageResource(
            if (Prefs.filesFavouritesPaths(this).contains(file.absolutePath)) R.drawable.ic_favourite else R.drawable.ic_no_favourite
        )
    }

    private fun toggleFavourite() {
        // A copy is changed and written back, so the change is persisted.
        val paths = Prefs.filesFavouritesPaths(this).toMutableSet()
        val added = paths.add(file.absolutePath)
        if (!added) paths.remove(file.absolutePath)
        Prefs.filesFavouritesPaths(this, paths)
        Toast.makeText(this, if (added) R.string.added_to_favourites else R.string.removed_from_favourites, Toast.LENGTH_SHORT).show()
        showFavourite()
    }

    private fun showInfo() {
        val bindingDialog = DialogInfoBinding.inflate(layoutInflater)
        bindingDialog.ivIcon.setImageResource(
            when (file.extension.lowercase()) {
                "pdf" -> R.drawable.ic_files_pdf
                "doc", "docx" -> R.drawable.ic_files_doc
                "ppt", "pptx" -> R.drawable.ic_files_ppt
                "xls", "xlsx" -> R.drawable.ic_files_xls
                else -> R.drawable.ic_files_txt
            }
        )
        bindingDialog.tvName.text = file.name
        // Date, size and full path, one a line.
        bindingDialog.tvDate.text = listOf(
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(file.lastModified())),
            Formatter.formatFileSize(this, file.length()),
            file.absolutePath
        ).joinToString("\n")
        AlertDialog.Builder(this)
            .setView(bindingDialog.root)
            .setPositiveButton(android.R.string.ok, null)
            .create().show()
    }

    private fun share() {
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType(UtilsStorage.getMimeType(file) ?: "*/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(R.string.share)))
    }

    override fun onDestroy() {
        super.onDestroy()
        App.session.removeHolder(this)
    }
}
