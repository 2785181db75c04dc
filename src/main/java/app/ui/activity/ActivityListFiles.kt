/*
 * Shows a list of document files, either handed in by the caller or found by rescanning storage,
 * and lets the user narrow it by file type, by a text query and by a saved sort order. open fills
 * the shared filesInput list before starting the screen. onCreate styles the header from the title
 * and wires the search field, sort controls and filter chips, and each of these controls ends by
 * calling updateStateSearch. That method copies filesInput, then filters it, sorts it and matches
 * it against the query on a worker thread, and posts the result to the RecyclerView, dropping any
 * pass that a newer one has replaced. A pull to refresh or a tap on the refresh button clears
 * filesInput and refills it from storage on the IO dispatcher before running another pass.
 */
package app.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.App
import app.AppIap
import app.AppRate
import app.R
import app.databinding.ActivityListFilesBinding
import app.databinding.DialogChooseSortBinding
import app.databinding.ItemSearchFilterBinding
import app.ui.adapters.AdapterListFiles
import app.utils.FileType
import app.utils.Prefs
import app.utils.Utils
import app.utils.UtilsLocale
import app.utils.UtilsStorage
import app.utils.matches
import com.p.inemu.ui.setNavBarLightFG
import com.p.inemu.ui.setStatusBarLightFG
import com.p.inemu.ui.setVisible
import com.p.inemu.ui_edgetoedge.ActivityEdgeToEdge
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shared.ads.Ads
import shared.iap.Iap
import shared.utils.event

/**
 * The screen's own state is the chosen type filter, the search-mode flag and the pass counter; the
 * file list lives in the companion so it can be filled before the activity exists.
 */
class ActivityListFiles : ActivityEdgeToEdge() {

    companion object {
        /**
         * Intent extra keys; open writes both, onCreate reads the title and initRefresh reads the
         * file type.
         */
        private const val KEY_TITLE = "title"
        private const val FILE_TYPE_KEY = "FILE_TYPE_KEY"

        /**
         * Passes the files through the shared companion list rather than through the Intent, so
         * the caller's list is copied in before the activity starts. A title that matches none of
         * the category names makes onCreate switch the screen into search mode.
         */
        fun open(context: AppCompatActivity, filesToInput: List<File>, title: String = "", filesType: FileType) {
            // Cleared first so the new screen shows only these files and none left over from an
            // earlier open or scan.
            filesInput.clear()
            filesInput.addAll(filesToInput)
            context.startActivity(Intent(context, ActivityListFiles::class.java)
                .putExtra(KEY_TITLE, title)
                .putExtra(FILE_TYPE_KEY, filesType))
        }

        /**
         * Shared by every instance of this screen. open, startScanning and scanningFiles write to
         * it, scanningFiles on an IO thread, and updateStateSearch reads a copy of it on its own
         * thread, so every access holds the list's lock.
         */
        internal val filesInput: MutableList<File> = Collections.synchronizedList(mutableListOf())

        /**
         * Sorts in place in ascending order by the sort type saved in Prefs; updateStateSearch
         * applies the reverse flag separately afterwards. Prefs.getSortType is read inside the
         * comparator, so it is read again on every comparison. A type matching none of the three
         * cases makes every pair equal, and MutableList.sortWith is stable, so the order stays as
         * it was.
         */
        fun MutableList<File>.sortByPrefs(context: Context) {
            sortWith { file1, file2 ->
                var result = 0
                // If a comparison throws IllegalArgumentException or NullPointerException, result
                // stays 0 and that pair is treated as equal instead of aborting the sort.
                try {
                    result = when(Prefs.getSortType(context)) {
                        // Name order ignores case, so "A.pdf" sorts before "b.pdf" even though
                        // lowercase letters come after uppercase ones in plain string order.
                        Prefs.TYPE_sortByName -> file1.name.compareTo(file2.name, true)
                        Prefs.TYPE_sortByDateCreated -> {
                            // Orders by File.lastModified, which is 0 for a file that no longer
                            // exists, so such files come first. The values are compared explicitly
                            // rather than subtracted, because the Long difference would not fit
                            // the Int the comparator must return.
                            if (file1.lastModified() < file2.lastModified()) -1
                            else if (file1.lastModified() > file2.lastModified()) 1
                            else 0
                        }
                        Prefs.TYPE_sortBySize -> {
                            // File.length is 0 for a missing file, so missing files sort with
                            // empty ones at the small end.
                            if (file1.length() < file2.length()) -1
                            else if (file1.length() > file2.length()) 1
                            else 0
                        }
                        else -> 0
                    }
                } catch (e: IllegalArgumentException) {
                } catch (e: NullPointerException) {
                }
                result
            }
        }
    }

    /**
     * Set in onCreate before anything reads it; the worker's runOnUiThread block in
     * updateStateSearch also uses it.
     */
    internal lateinit var binding: ActivityListFilesBinding
    /**
     * -1 means no type filter; 0 to 4 select pdf, doc, ppt, xls and txt in the order the name
     * spells. Chip clicks write it on the main thread, and both the adapter and the worker thread
     * in updateStateSearch read it.
     */
    internal var selectedSearchFilter0pdf1doc2ppt3xls4txt = -1
    /**
     * Set only in onCreate, when the title matches no category name.
     */
    private var isSearch = false
    /**
     * Counts the filtering passes, so only the latest one shows its result.
     */
    private var searchPass = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UtilsLocale.updateLocaleConfiguration(this, UtilsLocale.locale(this).langCode)
        // The activity is added to the app session here and removed again in onDestroy.
        App.session.addHolder(this)
        setNavBarLightFG(false)
        setStatusBarLightFG(false)
        AppRate.setActivityForAutoShow(this)
        // The navigation bar colour follows the current night mode, as reported by
        // isDarkThemeEnabled.
        if (isDarkThemeEnabled()) {
            window.navigationBarColor = ContextCompat.getColor(this, R.color.black)
        } else {
            window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        }

        binding = ActivityListFilesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Title as passed to open; a null or empty value keeps the layout's own text.
        val title = intent.getStringExtra(KEY_TITLE)
        if (!title.isNullOrEmpty()) {
            binding.tvTitle.text = title
        }
        // The category is found by comparing the title with the localized category names, so the
        // title text alone selects the colour. For example, a title equal to
        // getString(R.string.category_pdf) gives files_pdf. Any other title gives white and turns
        // search mode on.
        binding.llHeader.setBackgroundColor(
            when (title) {
                getString(R.string.category_all) ->
                    ResourcesCompat.getColor(resources, R.color.files_all, theme)

                getString(R.string.category_pdf) ->
                    ResourcesCompat.getColor(resources, R.color.files_pdf, theme)

                getString(R.string.category_doc) ->
                    ResourcesCompat.getColor(resources, R.color.files_doc, theme)

                getString(R.string.category_xls) ->
                    ResourcesCompat.getColor(resources, R.color.files_xls, theme)

                getString(R.string.category_ppt) ->
                    ResourcesCompat.getColor(resources, R.color.files_ppt, theme)

                getString(R.string.category_txt) ->
                    ResourcesCompat.getColor(resources, R.color.files_txt, theme)

                getString(R.string.category_recent) ->
                    ResourcesCompat.getColor(resources, R.color.files_recent, theme)

                getString(R.string.category_favourites) ->
                    ResourcesCompat.getColor(resources, R.color.files_favourites, theme)

                getString(R.string.category_screen_shots) ->
                    ResourcesCompat.getColor(resources, R.color.files_screen_shots, theme)

                else -> {
                    isSearch = true
                    Color.WHITE
                }
            }
        )

        // In search mode the two icons trade roles: ivSearchIcon becomes the back button, and
        // ivBack only shows a search glyph with no click handler.
        if (isSearch) {
            binding.ivBack.setImageResource(R.drawable.ic_search_big)
            binding.tvTitle.setTextColor(Color.BLACK)
            binding.ivSearchIcon.setImageResource(R.drawable.ic_search_back)
            binding.ivSearchIcon.setOnClickListener { finish() }
            binding.rvSearchFilter.visibility = View.VISIBLE
            binding.llSort.visibility = View.GONE
            // While the field has focus the filter chips show and the sort row hides; when focus
            // leaves, they swap back.
            binding.etSearch.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.llSearch.setBackgroundResource(R.drawable.bcg_edittext_search_panel_focused)
                    binding.rvSearchFilter.visibility = View.VISIBLE
                    binding.llSort.visibility = View.GONE
                } else {
                    binding.llSearch.setBackgroundResource(R.drawable.bcg_edittext_search_panel)
                    binding.rvSearchFilter.visibility = View.GONE
                    binding.llSort.visibility = View.VISIBLE
                }
            }
        } else {
            // In category mode ivBack closes the screen, the chips stay hidden, and focus changes
            // only swap the field's background.
            binding.ivBack.setImageResource(R.drawable.ic_back)
            binding.ivBack.setOnClickListener { finish() }
            binding.tvTitle.setTextColor(Color.WHITE)
            binding.ivSearchIcon.setImageResource(R.drawable.ic_search_icon)
            binding.rvSearchFilter.visibility = View.GONE
            binding.llSort.visibility = View.VISIBLE
            binding.etSearch.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.llSearch.setBackgroundResource(R.drawable.bcg_edittext_search_panel_focused)
                } else {
                    binding.llSearch.setBackgroundResource(R.drawable.bcg_edittext_search_panel)
                }
            }
        }

        // The adapter shows five chips when no filter is set, or just the selected one.
        binding.rvSearchFilter.adapter = AdapterSearchFilter()
        // The label shows the saved sort type; any other stored value is labelled as date created.
        binding.tvSortMethod.text = when (Prefs.getSortType(this)) {
            Prefs.TYPE_sortByName -> getString(R.string.by_name)
            Prefs.TYPE_sortByDateCreated -> getString(R.string.by_date_created)
            Prefs.TYPE_sortBySize -> getString(R.string.by_size)
            else -> getString(R.string.by_date_created)
        }
        // The downward arrow marks reversed order, the upward arrow normal order.
        binding.ivSortMethod.setImageResource(
            if (Prefs.isSortReverse(this)) R.drawable.ic_arrow_sort_bottom
            else R.drawable.ic_arrow_sort_top
        )
        // Flipping the flag, redrawing the arrow and rerunning the pass all happen inside the
        // block given to Ads.tryShowRepeatable, so they take effect only when that call runs the
        // block.
        binding.ivSortMethod.setOnClickListener {
            Ads.tryShowRepeatable(this) {
                // Saves the opposite of the stored flag; the new pass reads it again on its worker
                // thread.
                Prefs.isSortReverse(this, !Prefs.isSortReverse(this))
                binding.ivSortMethod.setImageResource(
                    if (Prefs.isSortReverse(this)) R.drawable.ic_arrow_sort_bottom
                    else R.drawable.ic_arrow_sort_top
                )
                updateStateSearch()
            }
        }
        // The sort dialog is built fresh on each tap, so it always reflects the current Prefs
        // values.
        binding.llSort.setOnClickListener {
            val bindingSort = DialogChooseSortBinding.inflate(layoutInflater)
            val dialog = AlertDialog.Builder(this).setView(bindingSort.root).create()
            // Highlights the row of the saved type and shows the arrow on that row only; a saved
            // value matching none of the three leaves every row as the layout defines it.
            when (Prefs.getSortType(this)) {
                Prefs.TYPE_sortByName -> {
                    bindingSort.llSortByName.setBackgroundColor(Color.parseColor("#D4E0FF"))
                    bindingSort.llSortByDateCreated.setBackgroundColor(Color.TRANSPARENT)
                    bindingSort.llSortBySize.setBackgroundColor(Color.TRANSPARENT)
                    bindingSort.ivSortByNameArrow.visibility = View.VISIBLE
                    bindingSort.ivSortByDateCreatedArrow.visibility = View.INVISIBLE
                    bindingSort.ivSortBySizeArrow.visibility = View.INVISIBLE
                    bindingSort.ivSortByNameArrow.setImageResource(
                        if (Prefs.isSortReverse(this)) R.drawable.ic_arrow_sort_bottom
                        else R.drawable.ic_arrow_sort_top
                    )
                }
                Prefs.TYPE_sortByDateCreated -> {
                    bindingSort.llSortByDateCreated.setBackgroundColor(Color.parseColor("#D4E0FF"))
                    bindingSort.llSortByName.setBackgroundColor(Color.TRANSPARENT)
                    bindingSort.llSortBySize.setBackgroundColor(Color.TRANSPARENT)
                    bindingSort.ivSortByNameArrow.visibility = View.INVISIBLE
                    bindingSort.ivSortByDateCreatedArrow.visibility = View.VISIBLE
                    bindingSort.ivSortBySizeArrow.visibility = View.INVISIBLE
                    bindingSort.ivSortByDateCreatedArrow.setImageResource(
                        if (Prefs.isSortReverse(this)) R.drawable.ic_arrow_sort_bottom
                        else R.drawable.ic_arrow_sort_top
                    )
                }
                Prefs.TYPE_sortBySize -> {
                    bindingSort.llSortBySize.setBackgroundColor(Color.parseColor("#D4E0FF"))
                    bindingSort.llSortByDateCreated.setBackgroundColor(Color.TRANSPARENT)
                    bindingSort.llSortByName.setBackgroundColor(Color.TRANSPARENT)
                    bindingSort.ivSortByNameArrow.visibility = View.INVISIBLE
                    bindingSort.ivSortByDateCreatedArrow.visibility = View.INVISIBLE
                    bindingSort.ivSortBySizeArrow.visibility = View.VISIBLE
                    bindingSort.ivSortBySizeArrow.setImageResource(
                        if (Prefs.isSortReverse(this)) R.drawable.ic_arrow_sort_bottom
                        else R.drawable.ic_arrow_sort_top
                    )
                }
            }

            // Each row saves its type, refreshes the label, reruns the pass and closes the dialog,
            // all inside the ad block. The label is recomputed from Prefs rather than from the
            // chosen constant, so it shows what was actually stored.
            bindingSort.llSortByName.setOnClickListener {
                Ads.tryShowRepeatable(this) {
                    Prefs.setSortType(this, Prefs.TYPE_sortByName)
                    binding.tvSortMethod.text = when (Prefs.getSortType(this)) {
                        Prefs.TYPE_sortByName -> getString(R.string.by_name)
                        Prefs.TYPE_sortByDateCreated -> getString(R.string.by_date_created)
                        Prefs.TYPE_sortBySize -> getString(R.string.by_size)
                        else -> getString(R.string.by_date_created)
                    }
                    updateStateSearch()
                    dialog.cancel()
                }
            }
            bindingSort.llSortByDateCreated.setOnClickListener {
                Ads.tryShowRepeatable(this) {
                    Prefs.setSortType(this, Prefs.TYPE_sortByDateCreated)
                    binding.tvSortMethod.text = when (Prefs.getSortType(this)) {
                        Prefs.TYPE_sortByName -> getString(R.string.by_name)
                        Prefs.TYPE_sortByDateCreated -> getString(R.string.by_date_created)
                        Prefs.TYPE_sortBySize -> getString(R.string.by_size)
                        else -> getString(R.string.by_date_created)
                    }
                    updateStateSearch()
                    dialog.cancel()
                }
            }
            bindingSort.llSortBySize.setOnClickListener {
                Ads.tryShowRepeatable(this) {
                    Prefs.setSortType(this, Prefs.TYPE_sortBySize)
                    binding.tvSortMethod.text = when (Prefs.getSortType(this)) {
                        Prefs.TYPE_sortByName -> getString(R.string.by_name)
                        Prefs.TYPE_sortByDateCreated -> getString(R.string.by_date_created)
                        Prefs.TYPE_sortBySize -> getString(R.string.by_size)
                        else -> getString(R.string.by_date_created)
                    }
                    updateStateSearch()
                    dialog.cancel()
                }
            }

            // The dialog is shown only while the activity is not finishing. Its window is styled
            // after show so it appears with a transparent background at the bottom of the screen.
            if (!isFinishing) {
                dialog.show()
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.setGravity(Gravity.BOTTOM)
            }
        }

        // Every edit reruns the whole pass; the pass counter throws away the results of earlier
        // edits that finish late.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateStateSearch()
            }
        })

        // The refresh controls need the file type from the Intent, and the ad banner needs the
        // bound layout, so both are set up after setContentView.
        initRefresh()
        handleAdVisibility()
    }

    /**
     * Runs a pass on every resume, so the list first appears here after onCreate and is rebuilt
     * when the user returns from a viewer.
     */
    override fun onResume() {
        super.onResume()
        updateStateSearch()
    }

    /**
     * The observer is tied to this activity's lifecycle; each time the currency code changes and
     * AppIap.isBannedCurrency returns true, the native banner is detached and destroyed.
     */
    private fun handleAdVisibility() {
        val iap = Iap.inst()
        iap.lastPriceCurrencyCodeLiveData.observe(this, Observer {
            if (AppIap.isBannedCurrency()) {
                binding.adNativeBanner.detach()
                binding.adNativeBanner.destroy()
            }
        })
    }

    private fun initRefresh() {
        // open always supplies this extra; if the activity is started without it, this non-null
        // cast throws.
        val filetype = intent.getSerializableExtra(FILE_TYPE_KEY) as FileType
        binding.refreshLayout.apply {
            // For recent and favourites, both the pull gesture and the button are turned off, and
            // the return skips the listeners below, so those lists change only through open.
            if (filetype == FileType.RECENT || filetype == FileType.FAVOURITES) {
                isEnabled = false
                binding.buttonRefresh.setVisible(false)
                return
            }
            // The pull gesture has already started the spinner; the button turns into a white
            // cross while the scan runs.
            setOnRefreshListener {
                event("updated")
                binding.buttonRefresh.apply {
                    setImageResource(R.drawable.ic_cross)
                    setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                }
                startScanning(filetype)
            }
        }
        binding.buttonRefresh.setOnClickListener {
            // Taps are ignored while a scan is running. Setting isRefreshing from code does not
            // fire the refresh listener, so the scan is started directly below.
            if (binding.refreshLayout.isRefreshing) return@setOnClickListener
            binding.buttonRefresh.apply {
                setImageResource(R.drawable.ic_cross)
                setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
            event("updated")
            binding.refreshLayout.isRefreshing = true
            startScanning(filetype)
        }
    }

    /**
     * Clears the shared list on the calling thread, then refills it on the IO dispatcher inside a
     * coroutine that waits while the activity is not started. The steps after withContext run back
     * on the main thread.
     */
    private fun startScanning(filetype: FileType) {
        // Cleared before the coroutine runs, so any pass that starts during the scan shows an
        // empty or partial list.
        filesInput.clear()
        lifecycleScope.launchWhenStarted {
            withContext(Dispatchers.IO) {
                // For photos, only the direct children of the screenshot folder are added, with no
                // extension check and no recursion. A null path or an unreadable folder adds
                // nothing.
                if (filetype == FileType.PHOTO) {
                    UtilsStorage.pathToScreenShots(this@ActivityListFiles)?.let {
                        File(it).listFiles()?.let { list ->
                            filesInput.addAll(list)
                        }
                    }
                } else {
                    // For other types, internal storage is walked first and removable storage
                    // second; a null path for either is skipped.
                    UtilsStorage.pathInternalSDCard(this@ActivityListFiles)?.let {
                        scanningFiles(File(it), filetype)
                    }
                    UtilsStorage.pathRemovingSDCard(this@ActivityListFiles)?.let {
                        scanningFiles(File(it), filetype)
                    }
                }
            }
            // After the scan, a pass is run on the full list, the spinner stops and the refresh
            // icon comes back.
            updateStateSearch()
            binding.refreshLayout.isRefreshing = false
            binding.buttonRefresh.setImageResource(R.drawable.ic_refresh)
        }
    }

    /**
     * Walks depth first from file, adding to filesInput every regular file whose name ends with an
     * allowed extension and that filetype.matches accepts. The recursion goes one level deeper for
     * each nested directory, and listFiles returning null for an unreadable directory ends that
     * branch.
     */
    internal fun scanningFiles(file: File, filetype: FileType) {
        if (file.isFile) {
            // Lowercased once, although endsWith below also ignores case.
            val fileName = file.name.lowercase()
            for (pattern in Utils.allowedExtensions) {
                // If extension type is supported by app
                if (fileName.endsWith(pattern, true)) {
                    // Now exclude unknown file types from specific queries
                    if (filetype.matches(fileName)) {
                        filesInput.add(file)
                    }
                    // Stops at the first listed extension that matches, so a name ending in more
                    // than one of them is tested and added only once.
                    break
                }
            }
        } else if (file.isDirectory) {
            file.listFiles()?.forEach {
                scanningFiles(it, filetype)
            }
        }
    }

    /**
     * Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES.
     */
    private fun isDarkThemeEnabled(): Boolean {
        val currentMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Each call starts a new thread, and earlier threads are not stopped. All shown callers run on
     * the main thread, where searchPass is incremented and later compared. For example, typing "a"
     * and then "ab" starts pass 1 and pass 2; if pass 1 finishes last, it finds searchPass at 2
     * and shows nothing.
     */
    internal fun updateStateSearch() {
        val pass = ++searchPass
        // The query is read here, on the UI thread, once for the whole pass.
        val query = binding.etSearch.text.toString()
        val thread = Thread {
            val list = mutableListOf<File>()
            // Copies the list under its lock and filters the copy, so a scan can keep adding files
            // while this pass runs.
            synchronized(filesInput) { filesInput.toList() }.forEach { file ->
                for (pattern in Utils.allowedExtensions) {
                    // If extension type is supported by app
                    if (file.name.endsWith(pattern, true)) {
                        // Now keep only the type chosen in the search filter
                        when (selectedSearchFilter0pdf1doc2ppt3xls4txt) {
                            -1 -> list.add(file)
                            0 -> if (file.name.endsWith(".pdf", true)) list.add(file)
                            1 -> if (file.name.endsWith(".doc", true) || file.name.endsWith(".docx", true)) list.add(file)
                            2 -> if (file.name.endsWith(".ppt", true) || file.name.endsWith(".pptx", true)) list.add(file)
                            3 -> if (file.name.endsWith(".xls", true) || file.name.endsWith(".xlsx", true)) list.add(file)
                            4 -> if (file.name.endsWith(".txt", true)) list.add(file)
                        }
                        break
                    }
                }
            }

            // Sorts ascending, then reverses if the flag is set; sizes of 1, 5 and 9 KB become 9,
            // 5 and 1.
            list.sortByPrefs(this)
            if (Prefs.isSortReverse(this)) list.reverse()

            // Keeps names that contain the query as a substring, ignoring case; an empty query
            // keeps every file.
            val listFinal = mutableListOf<File>()
            list.forEach {
                if (query.isEmpty()) {
                    listFinal.add(it)
                    return@forEach
                }
                if (it.name.lowercase().contains(query.lowercase())) {
                    listFinal.add(it)
                }
            }
            runOnUiThread {
                // A pass started later, for a newer query or filter, shows its own result.
                if (pass != searchPass) return@runOnUiThread
                // With an empty field the list is always shown, even if it has no items; the
                // not-found panel appears only when there is text and nothing matched. This checks
                // the field's current text, not the query the pass used.
                if (binding.etSearch.text.isEmpty()) {
                    binding.llFilesNotFound.visibility = View.GONE
                    binding.rvFiles.visibility = View.VISIBLE
                } else if (listFinal.isEmpty()) {
                    binding.llFilesNotFound.visibility = View.VISIBLE
                    binding.rvFiles.visibility = View.GONE
                } else {
                    binding.llFilesNotFound.visibility = View.GONE
                    binding.rvFiles.visibility = View.VISIBLE
                }

                // A new adapter is set on every pass. Files ending in .png open the screenshot
                // screen with their absolute path, and all other files go to ActivityFileViewer.
                binding.rvFiles.adapter = AdapterListFiles(listFinal) {
                    if (it.name.endsWith(".png", true)) {
                        startActivity(Intent(this, ActivityScreenshot::class.java)
                            .putExtra("fileAbsolutePath", it.absolutePath))
                    } else {
                        ActivityFileViewer.open(this, it)
                    }
                }
            }
        }
        thread.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        App.session.removeHolder(this)
    }

    /**
     * With no filter, it shows five unselected chips for pdf, doc, ppt, xls and txt; once one is
     * chosen, it shows only that chip with a cross. notifyDataSetChanged after each change makes
     * the count switch between 5 and 1.
     */
    inner class AdapterSearchFilter : RecyclerView.Adapter<AdapterSearchFilter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemSearchFilterBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(position)

        /**
         * Reads the activity's filter field, so the count changes as soon as that field does.
         */
        override fun getItemCount(): Int = if (selectedSearchFilter0pdf1doc2ppt3xls4txt == -1) 5 else 1

        inner class ViewHolder(private val bindingItem: ItemSearchFilterBinding) : RecyclerView.ViewHolder(bindingItem.root) {

            fun bind(position: Int) {
                // With a filter set, position is ignored: the single chip shows the chosen type,
                // and tapping it clears the filter.
                if (selectedSearchFilter0pdf1doc2ppt3xls4txt != -1) {// one item only
                    when(selectedSearchFilter0pdf1doc2ppt3xls4txt) {
                        0 -> {
                            bindingItem.root.setBackgroundResource(R.drawable.bcg_item_search_filter_selected)
                            bindingItem.ivIcon.setImageResource(R.drawable.ic_files_pdf)
                            bindingItem.tvTitle.text = getString(R.string.category_pdf)
                            bindingItem.ivCross.visibility = View.VISIBLE
                            bindingItem.root.setOnClickListener {
                                Ads.tryShowRepeatable(this@ActivityListFiles) {
                                    // Clearing the filter, redrawing the chips and rerunning the
                                    // pass happen only inside the ad block.
                                    selectedSearchFilter0pdf1doc2ppt3xls4txt = -1
                                    notifyDataSetChanged()
                                    updateStateSearch()
                                }
                            }
                        }
                        1 -> {
                            bindingItem.root.setBackgroundResource(R.drawable.bcg_item_search_filter_selected)
                            bindingItem.ivIcon.setImageResource(R.drawable.ic_files_doc)
                            bindingItem.tvTitle.text = getString(R.string.category_doc)
                            bindingItem.ivCross.visibility = View.VISIBLE
                            bindingItem.root.setOnClickListener {
                                Ads.tryShowRepeatable(this@ActivityListFiles) {
                                    selectedSearchFilter0pdf1doc2ppt3xls4txt = -1
                                    notifyDataSetChanged()
                                    updateStateSearch()
                                }
                            }
                        }
                        2 -> {
                            bindingItem.root.setBackgroundResource(R.drawable.bcg_item_search_filter_selected)
                            bindingItem.ivIcon.setImageResource(R.drawable.ic_files_ppt)
                            bindingItem.tvTitle.text = getString(R.string.category_ppt)
                            bindingItem.ivCross.visibility = View.VISIBLE
                            bindingItem.root.setOnClickListener {
                                Ads.tryShowRepeatable(this@ActivityListFiles) {
                                    selectedSearchFilter0pdf1doc2ppt3xls4txt = -1
                                    notifyDataSetChanged()
                                    updateStateSearch()
                                }
                            }
                        }
                        3 -> {
                            bindingItem.root.setBackgroundResource(R.drawable.bcg_item_search_filter_selected)
                            bindingItem.ivIcon.setImageResource(R.drawable.ic_files_xls)
                            bindingItem.tvTitle.text = getString(R.string.category_xls)
                            bindingItem.ivCross.visibility = View.VISIBLE
                            bindingItem.root.setOnClickListener {
                                selectedSearchFilter0pdf1doc2ppt3xls4txt = -1
                                notifyDataSetChanged()
                                updateStateSearch()
                            }
                        }
                        4 -> {
                            bindingItem.root.setBackgroundResource(R.drawable.bcg_item_search_filter_selected)
                            bindingItem.ivIcon.setImageResource(R.drawable.ic_files_txt)
                            bindingItem.tvTitle.text = getString(R.string.category_txt)
                            bindingItem.ivCross.visibility = View.VISIBLE
                            bindingItem.root.setOnClickListener {
                                Ads.tryShowRepeatable(this@ActivityListFiles) {
                                    selectedSearchFilter0pdf1doc2ppt3xls4txt = -1
                                    notifyDataSetChanged()
                                    updateStateSearch()
                                }
                            }
                        }
                    }
                    return
                }

                // Each unselected chip's position is also the filter value it selects, from 0 for
                // pdf to 4 for txt.
                when(position) {
                    0 -> {
                        bindingItem.root.setBackgroundResource(R.drawable.bcg_item_search_filter_unselected)
                        bindingItem.ivIcon.setImageResource(R.drawable.ic_files_pdf)
                        bindingItem.tvTitle.text = getString(R.string.category_pdf)
                        bindingItem.ivCross.visibility = View.GONE
                        bindingItem.root.setOnClickListener {
                            // Setting the filter and then notifying shrinks the chips to the
                            // chosen one before the new pass runs.
                            selectedSearchFilter0pdf1doc2ppt3xls4txt = 0
                            notifyDataSetChanged()
                            updateStateSearch()
                        }
                    }
                    1 -> {
                        bindingItem.root.setBackgroundResource(R.drawable.bcg_item_search_filter_unselected)
                        bindingItem.ivIcon.setImageResource(R.drawable.ic_files_doc)
                        bindingItem.tvTitle.text = getString(R.string.category_doc)
                        bindingItem.ivCross.visibility = View.GONE
                        bindingItem.root.setOnClickListener {
                            selectedSearchFilter0pdf1doc2ppt3xls4txt = 1
                            notifyDataSetChanged()
                            updateStateSearch()
                        }
                    }
                    2 -> {
                        bindingItem.root.setBackgroundResource(R.drawable.bcg_item_search_filter_unselected)
                        bindingItem.ivIcon.setImageResource(R.drawable.ic_files_ppt)
                        bindingItem.tvTitle.text = getString(R.string.category_ppt)
                        bindingItem.ivCross.visibility = View.GONE
                        bindingItem.root.setOnClickListener {
                            selectedSearchFilter0pdf1doc2ppt3xls4txt = 2
                            notifyDataSetChanged()
                            updateStateSearch()
                        }
                    }
                    3 -> {
                        bindingItem.root.setBackgroundResource(R.drawable.bcg_item_search_filter_unselected)
                        bindingItem.ivIcon.setImageResource(R.drawable.ic_files_xls)
                        bindingItem.tvTitle.text = getString(R.string.category_xls)
                        bindingItem.ivCross.visibility = View.GONE
                        bindingItem.root.setOnClickListener {
                            selectedSearchFilter0pdf1doc2ppt3xls4txt = 3
                            notifyDataSetChanged()
                            updateStateSearch()
                        }
                    }
                    4 -> {
                        bindingItem.root.setBackgroundResource(R.drawable.bcg_item_search_filter_unselected)
                        bindingItem.ivIcon.setImageResource(R.drawable.ic_files_txt)
                        bindingItem.tvTitle.text = getString(R.string.category_txt)
                        bindingItem.ivCross.visibility = View.GONE
                        bindingItem.root.setOnClickListener {
                            selectedSearchFilter0pdf1doc2ppt3xls4txt = 4
                            notifyDataSetChanged()
                            updateStateSearch()
                        }
                    }
                }
            }
        }
    }
}
