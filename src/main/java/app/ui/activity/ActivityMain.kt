/*
 * Scans device storage for document files and shows them as counted categories on the home screen,
 * with a strip of recently opened files below. onCreate sets the locale, bars, paywall and ad
 * hooks, then starts a scan only if storage access is already held. onResume asks for that access
 * once per instance, and each way access can be granted (permission result, return from settings)
 * calls startScanning again. startScanning sets isScanningFiles, walks the internal and removable
 * roots on an IO thread through scanningFiles, then puts a fresh AdapterCategories in place on the
 * main thread so rows switch from progress bars to counts. The category rows read the type lists,
 * filesRecent and Prefs when they bind, so the screen refreshes by setting or notifying an
 * adapter.
 */
package app.ui.activity

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.App
import app.AppIap
import app.AppRC
import app.AppRate
import app.AppSession
import app.R
import app.databinding.ActivityMainBinding
import app.databinding.ItemCategoryGridBinding
import app.databinding.ItemCategoryListBinding
import app.databinding.ItemRecentBinding
import app.utils.FileType
import app.utils.Prefs
import app.utils.Utils
import app.utils.UtilsLocale
import app.utils.UtilsStorage
import app.utils.clearIfNotEmpty
import com.p.inemu.premium.Premium
import com.p.inemu.translates.Locales
import com.p.inemu.ui.fadeIn
import com.p.inemu.ui.onClick
import com.p.inemu.ui.setNavBarLightFG
import com.p.inemu.ui.setStatusBarLightFG
import com.p.inemu.ui.setVisible
import com.p.inemu.ui_edgetoedge.ActivityEdgeToEdge
import java.io.File
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shared.ads.Ads
import shared.consent.TermsConsentManager
import shared.consent.UmpConsent
import shared.iap.Iap
import shared.onboardPaywall.ui.activity.ActivityOnboardPaywall
import shared.utils.event

/**
 * Main screen. It registers with App.session on create and unregisters on destroy. Its file lists
 * are plain fields, so after recreate() they start empty and only a new scan fills them.
 */
class ActivityMain : ActivityEdgeToEdge() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Limits the storage access prompt in onResume to one showing per instance, even though
     * onResume runs on every return. A recreated instance starts with false again.
     */
    private var isRequestedPermissionStorage = false
    // The scan fills these on an IO thread while rows bind and copy them on the main thread, so
    // each access holds the list's lock.
    val filesPDF: MutableList<File> = Collections.synchronizedList(mutableListOf())
    val filesDOC: MutableList<File> = Collections.synchronizedList(mutableListOf())
    val filesPPT: MutableList<File> = Collections.synchronizedList(mutableListOf())
    val filesXLS: MutableList<File> = Collections.synchronizedList(mutableListOf())
    val filesTXT: MutableList<File> = Collections.synchronizedList(mutableListOf())
    /**
     * Used only on the main thread. onResume rebuilds it from the paths saved in Prefs, and
     * AdapterRecent and category row 6 read it.
     */
    val filesRecent = mutableListOf<File>()

    /**
     * True from the start of a scan until it completes, so rows show progress bars rather than
     * counts meanwhile. Without storage access no scan starts and rows show their counts.
     */
    private var isScanningFiles = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The locale is applied before inflating, so the layout's strings load in the chosen
        // language.
        UtilsLocale.updateLocaleConfiguration(this, UtilsLocale.locale(this).langCode)
        // Paired with removeHolder in onDestroy.
        App.session.addHolder(this)
        setNavBarLightFG(this, false)
        setStatusBarLightFG(this, false)
        AppRate.setActivityForAutoShow(this)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Observed with this activity as lifecycle owner. Each time the currency code changes and
        // AppIap reports it banned, the paywall button is hidden and the native banner is detached
        // and destroyed.
        Iap.inst().lastPriceCurrencyCodeLiveData.observe(this) {
            if (AppIap.isBannedCurrency()) {
                binding.buttonPaywall.setVisible(false)
                binding.adNativeBanner.detach()
                binding.adNativeBanner.destroy()
            }
        }


        // Navigation bar colour follows the current theme
        if (isDarkThemeEnabled())
            window.navigationBarColor = ContextCompat.getColor(this, R.color.black)
        else
            window.navigationBarColor = ContextCompat.getColor(this, R.color.white)

        // The ?. skips the second paywall when AppSession.inst() returns null.
        AppSession.inst()?.tryShowPaywallSecond(this)

        // The button is hidden when the user is premium or the remote chance value is 0. onResume
        // repeats this check, so a purchase made on another screen hides it on return.
        if (Premium.isPremium() || AppRC.rcShowPaywallChance.get() == 0) binding.buttonPaywall.visibility = View.GONE
        binding.buttonPaywall.onClick {
            // fadeIn returns the options bundle passed to startActivity below for the transition.
            val bundle = fadeIn(this@ActivityMain)

            // Tells the paywall screen it was opened from this button and that it should not show
            // an ad.
            val extrasBundle = Bundle().apply {
                putBoolean("isPaywallIntent", true)
                putBoolean("showAd", false)
            }
            val intent = Intent(this@ActivityMain, ActivityOnboardPaywall::class.java)
            intent.putExtras(extrasBundle)

            startActivity(intent, bundle)
        }
        // The choice dialog runs inside the Ads.tryShowRepeatable callback. Once a locale is
        // picked, the configuration and the Locales current value are both updated, and the
        // activity is recreated so every string reloads.
        binding.ivChangeLanguage.setOnClickListener {
            Ads.tryShowRepeatable(this) {
                UtilsLocale.showDialogChooseLocale(this) {
                    UtilsLocale.updateLocaleConfiguration(this, it.langCode)
                    Locales.setCurrentLocale(it.langCode)
                    recreate()
                }
            }
        }
        // Sets the layout manager and adapter before any scan or resume, so later code finds an
        // adapter already in place.
        performView()
        binding.ivChooseView.setOnClickListener {
            Ads.tryShowRepeatable(this) {
                // Flips the stored list/grid choice and reapplies it. performView must run after
                // the write, because both it and onCreateViewHolder read the preference.
                Prefs.isViewList(this, !Prefs.isViewList(this))
                performView()
            }
        }

        // This storage check appears in three places. On API 30 and up, all-files access must be
        // granted; below that, UtilsStorage.checkPermission decides. Without access no scan runs
        // here.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager())
            || (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && UtilsStorage.checkPermission(this))
        ) startScanning()

        // Ads begin only in the consent callback, so no ad adapter starts before UmpConsent
        // finishes.
        UmpConsent(this).tryConsent {
            Ads.beginAdapter(this) { adsAdapter, _ ->
                adsAdapter.tryBeginRepeatable(this)
            }
        }
        initRefresh()
    }

    private fun performView() {
        // The branch both installs the layout manager and yields the toggle icon. List mode is a
        // one-column grid and grid mode has three columns.
        binding.ivChooseView.setImageResource(if (Prefs.isViewList(this)) {
            binding.rvCategories.layoutManager = GridLayoutManager(this, 1, RecyclerView.VERTICAL, false)
            R.drawable.ic_view_list
        } else {
            binding.rvCategories.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
            R.drawable.ic_view_grid
        })
        // A fresh adapter is needed rather than a notify. Otherwise holders already inflated for
        // the other layout would be reused, whereas onCreateViewHolder reads the preference again
        // for each new holder.
        binding.rvCategories.adapter = AdapterCategories()
    }

    private fun initRefresh() {
        // A swipe already shows the spinner, so this path only swaps the icon to the cross and
        // scans.
        binding.refreshLayout.setOnRefreshListener {
            event("updated")
            binding.buttonRefresh.setImageResource(R.drawable.ic_cross)
            startScanning()
        }
        binding.buttonRefresh.setOnClickListener {
            // Ignores taps while a refresh is running. A scan started otherwise (from onCreate or
            // a permission result) is caught by startScanning, for the swipe path too.
            if (binding.refreshLayout.isRefreshing) return@setOnClickListener
            binding.buttonRefresh.setImageResource(R.drawable.ic_cross)
            event("updated")
            // Setting isRefreshing from code does not call the refresh listener, so this path
            // starts the scan itself. startScanning puts the spinner and icon back once the scan
            // ends.
            binding.refreshLayout.isRefreshing = true
            startScanning()
        }
    }

    /**
     * Request code 1 matches the requestPermissions call in onResume for devices below API 30; any
     * other code is ignored. A denial leaves the lists as they are.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager())
                    || (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && UtilsStorage.checkPermission(this))
                ) startScanning()
            }
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. The result value is ignored and access is checked
     * directly, because the user returns from the settings screen whether or not access was
     * granted.
     */
    private val arlForRequestManageExternalStoragePermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager())
                || (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && UtilsStorage.checkPermission(this))
            ) startScanning()
        }

    override fun onResume() {
        super.onResume()
        TermsConsentManager.tryShowConsentFormIfRequired(this@ActivityMain)
        if (Premium.isPremium() || AppRC.rcShowPaywallChance.get() == 0) binding.buttonPaywall.visibility = View.GONE
        // The recent list is rebuilt on every resume so files opened on other screens appear.
        // After reverse(), its order is the opposite of what Prefs returns.
        filesRecent.clear()
        Prefs.filesRecentPaths(this).forEach { filesRecent += File(it) }
        filesRecent.reverse()
        // notifyDataSetChanged rebinds all nine rows, so the recent, favourites and screenshot
        // counts are read again on each resume.
        if (binding.rvCategories.adapter == null) binding.rvCategories.adapter = AdapterCategories()
        else binding.rvCategories.adapter!!.notifyDataSetChanged()
        // The recent strip gets its adapter on the first resume; later resumes rebind it to the
        // rebuilt filesRecent.
        if (binding.rvRecent.adapter == null) binding.rvRecent.adapter = AdapterRecent()
        else binding.rvRecent.adapter!!.notifyDataSetChanged()

        if (!isRequestedPermissionStorage) {
            isRequestedPermissionStorage = true
            // On API 30 and up, the user is sent to this app's all-files access page in system
            // settings. The launcher above starts a scan on return if access was granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    val uri = Uri.fromParts("package", packageName, null)
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
                    arlForRequestManageExternalStoragePermission.launch(intent)
                }
            } else {
                // Below API 30, the runtime dialog asks for read and write storage with request
                // code 1.
                if (!UtilsStorage.checkPermission(this)) ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 1
                )
            }
        }
    }

    private fun startScanning() {
        // A scan already running fills the lists and resets the refresh views when it ends, so a
        // second one would only add every file twice.
        if (isScanningFiles) return
        // Set before the coroutine, so rows bound from this point show progress bars.
        isScanningFiles = true
        // The five type lists are reset before anything is added, since scanningFiles only
        // appends.
        filesPDF.clearIfNotEmpty()
        filesDOC.clearIfNotEmpty()
        filesPPT.clearIfNotEmpty()
        filesXLS.clearIfNotEmpty()
        filesTXT.clearIfNotEmpty()
        // launchWhenStarted waits until the activity is at least STARTED, so a scan requested in
        // onCreate begins after onStart. The block runs on the main thread except for the IO part.
        lifecycleScope.launchWhenStarted {
            // A new adapter makes every row show a progress bar while the walk runs.
            binding.rvCategories.adapter = AdapterCategories()
            // The file walk runs off the main thread. The internal root is scanned before the
            // removable one, and a null path for either root skips it.
            withContext(Dispatchers.IO) {
                UtilsStorage.pathInternalSDCard(this@ActivityMain)?.also { path -> scanningFiles(File(path)) }
                UtilsStorage.pathRemovingSDCard(this@ActivityMain)?.also { path -> scanningFiles(File(path)) }
            }
            // Back on the main thread, the flag is cleared before the new adapter binds, so rows
            // show counts. The refresh views are then reset for both the swipe path and the button
            // path.
            isScanningFiles = false
            binding.rvCategories.adapter = AdapterCategories()
            binding.refreshLayout.isRefreshing = false
            binding.buttonRefresh.setImageResource(R.drawable.ic_refresh)
        }
    }

    /**
     * Recursively walks a tree and adds each file with a known extension to one type list. For a
     * directory it recurses into each child; a null result from listFiles skips that directory.
     * Anything that is neither a file nor a directory is ignored.
     */
    fun scanningFiles(file: File) {
        if (file.isFile) {
            // Lower-casing once lets the branches below compare exact suffixes: "Report.DOCX"
            // becomes "report.docx" and goes into filesDOC.
            val fileName = file.name.lowercase(Locale.ROOT)
            // The when below runs only for names ending in one of Utils.allowedExtensions. A name
            // that matches an allowed extension but none of the branches is added to no list.
            Utils.allowedExtensions.forEach {
                if (fileName.endsWith(it, true)) {
                    when {
                        fileName.endsWith(".pdf") -> filesPDF.add(file)
                        fileName.endsWith(".doc") || fileName.endsWith(".docx") -> filesDOC.add(file)
                        fileName.endsWith(".ppt") || fileName.endsWith(".pptx") -> filesPPT.add(file)
                        fileName.endsWith(".xls") || fileName.endsWith(".xlsx") -> filesXLS.add(file)
                        fileName.endsWith(".txt") || fileName.endsWith(".rtf") || fileName.endsWith(".csv") -> filesTXT.add(
                            file
                        )
                    }
                    // This returns from scanningFiles itself, not just from the forEach lambda, so
                    // a file is added at most once even if several allowed extensions match its
                    // name.
                    return
                }
            }
        } else if (file.isDirectory) {
            file.listFiles()?.forEach { f -> scanningFiles(f) }
        }
    }

    /**
     * Nine fixed category rows. Each bind reads the current lists, so counts refresh when the
     * adapter is replaced or notified.
     */
    inner class AdapterCategories : RecyclerView.Adapter<AdapterCategories.Holder>() {
        /**
         * The holder type follows the list/grid preference at the moment each holder is created.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = if (Prefs.isViewList(this@ActivityMain)) {
            HolderList(ItemCategoryListBinding.inflate(layoutInflater, parent, false))
        } else {
            HolderGrid(ItemCategoryGridBinding.inflate(layoutInflater, parent, false))
        }

        override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(position)

        /**
         * Matches positions 0 to 8 in bind.
         */
        override fun getItemCount(): Int = 9

        /**
         * Shared binding logic for both layouts. Subclasses fill the four lateinit views in their
         * init, which runs before any bind.
         */
        abstract inner class Holder(private val root: View) : RecyclerView.ViewHolder(root) {
            lateinit var ivIcon: ImageView
            lateinit var tvTitle: TextView
            lateinit var pbLoading: ProgressBar
            lateinit var tvCount: TextView

            fun bind(position: Int) {
                // The progress bar and the count are exclusive, so the count is hidden while a
                // scan runs.
                if (isScanningFiles) {
                    pbLoading.visibility = View.VISIBLE
                    tvCount.visibility = View.GONE
                } else {
                    pbLoading.visibility = View.GONE
                    tvCount.visibility = View.VISIBLE
                }
                when (position) {
                    0 -> {
                        // The All row sums the five type lists: with 3 PDFs and 2 TXT files it
                        // shows 5. The concatenation is a new list made at bind time, so its click
                        // and the search bar open that snapshot, not files a later scan adds.
                        val list = filesPDF + filesDOC + filesPPT + filesXLS + filesTXT
                        ivIcon.setBackgroundResource(R.drawable.bcg_category_rect_all)
                        ivIcon.setImageResource(R.drawable.ic_files_all)
                        tvTitle.text = getString(R.string.category_all)
                        tvCount.text = "${list.size}"
                        root.setOnClickListener {
                            Ads.tryShowRepeatable(this@ActivityMain) { ActivityListFiles.open(this@ActivityMain, list, tvTitle.text.toString(), FileType.ALL) }
                        }
                        // The search bar's click is set only when row 0 binds. It opens the same
                        // combined list, titled with the app name.
                        binding.vSearch.setOnClickListener {
                            Ads.tryShowRepeatable(this@ActivityMain) {
                                ActivityListFiles.open(this@ActivityMain, list, getString(R.string.app_name), FileType.ALL)
                            }
                        }
                    }

                    1 -> {
                        ivIcon.setBackgroundResource(R.drawable.bcg_category_rect_pdf)
                        ivIcon.setImageResource(R.drawable.ic_files_pdf)
                        tvTitle.text = getString(R.string.category_pdf)
                        tvCount.text = "${filesPDF.size}"
                        // Rows 1 to 5 pass the type list itself, unlike the snapshot in row 0.
                        root.setOnClickListener {
                            Ads.tryShowRepeatable(this@ActivityMain) {
                                ActivityListFiles.open(
                                    this@ActivityMain, filesPDF, tvTitle.text.toString(), FileType.PDF
                                )
                            }
                        }
                    }

                    2 -> {
                        ivIcon.setBackgroundResource(R.drawable.bcg_category_rect_doc)
                        ivIcon.setImageResource(R.drawable.ic_files_doc)
                        tvTitle.text = getString(R.string.category_doc)
                        tvCount.text = "${filesDOC.size}"
                        root.setOnClickListener {
                            Ads.tryShowRepeatable(this@ActivityMain) {
                                ActivityListFiles.open(
                                    this@ActivityMain, filesDOC, tvTitle.text.toString(), FileType.DOC
                                )
                            }
                        }
                    }

                    3 -> {
                        ivIcon.setBackgroundResource(R.drawable.bcg_category_rect_ppt)
                        ivIcon.setImageResource(R.drawable.ic_files_ppt)
                        tvTitle.text = getString(R.string.category_ppt)
                        tvCount.text = "${filesPPT.size}"
                        root.setOnClickListener {
                            Ads.tryShowRepeatable(this@ActivityMain) {
                                ActivityListFiles.open(
                                    this@ActivityMain, filesPPT, tvTitle.text.toString(), FileType.PPT
                                )
                            }
                        }
                    }

                    4 -> {
                        ivIcon.setBackgroundResource(R.drawable.bcg_category_rect_xls)
                        ivIcon.setImageResource(R.drawable.ic_files_xls)
                        tvTitle.text = getString(R.string.category_xls)
                        tvCount.text = "${filesXLS.size}"
                        root.setOnClickListener {
                            Ads.tryShowRepeatable(this@ActivityMain) {
                                ActivityListFiles.open(
                                    this@ActivityMain, filesXLS, tvTitle.text.toString(), FileType.XLS
                                )
                            }
                        }
                    }

                    5 -> {
                        ivIcon.setBackgroundResource(R.drawable.bcg_category_rect_txt)
                        ivIcon.setImageResource(R.drawable.ic_files_txt)
                        tvTitle.text = getString(R.string.category_txt)
                        tvCount.text = "${filesTXT.size}"
                        root.setOnClickListener {
                            Ads.tryShowRepeatable(this@ActivityMain) {
                                ActivityListFiles.open(
                                    this@ActivityMain, filesTXT, tvTitle.text.toString(), FileType.TXT
                                )
                            }
                        }
                    }

                    6 -> {
                        ivIcon.setBackgroundResource(R.drawable.bcg_category_rect_recent)
                        ivIcon.setImageResource(R.drawable.ic_files_recent)
                        tvTitle.text = getString(R.string.category_recent)
                        tvCount.text = "${filesRecent.size}"
                        root.setOnClickListener {
                            Ads.tryShowRepeatable(this@ActivityMain) {
                                ActivityListFiles.open(
                                    this@ActivityMain, filesRecent, tvTitle.text.toString(), FileType.RECENT
                                )
                            }
                        }
                        // The recent row also controls the recent strip, hiding it when
                        // filesRecent is empty.
                        if (filesRecent.isEmpty()) binding.llRecent.visibility = View.GONE
                        else {
                            binding.llRecent.visibility = View.VISIBLE
                            // The See all link opens the recent list directly, without the
                            // Ads.tryShowRepeatable step that the row click uses.
                            binding.tvRecentSeeAll.setOnClickListener {
                                ActivityListFiles.open(
                                    this@ActivityMain, filesRecent, tvTitle.text.toString(), FileType.RECENT
                                )
                            }
                        }
                    }

                    7 -> {
                        // Favourites are read from Prefs on every bind rather than kept in a
                        // field, so the count follows the saved paths whenever onResume rebinds.
                        val files = Prefs.filesFavouritesPaths(this@ActivityMain).map { File(it) }
                        ivIcon.setBackgroundResource(R.drawable.bcg_category_rect_favourites)
                        ivIcon.setImageResource(R.drawable.ic_files_favourites)
                        tvTitle.text = getString(R.string.category_favourites)
                        tvCount.text = "${files.size}"
                        root.setOnClickListener {
                            Ads.tryShowRepeatable(this@ActivityMain) {
                                ActivityListFiles.open(
                                    this@ActivityMain, files, tvTitle.text.toString(), FileType.FAVOURITES
                                )
                            }
                        }
                    }

                    8 -> {
                        val files = mutableListOf<File>()
                        // The screenshots folder is listed on the main thread at each bind. All
                        // its entries are counted without filtering by extension, and a null path
                        // or a null listing gives 0.
                        UtilsStorage.pathToScreenShots(this@ActivityMain)?.also { path ->
                            File(path).listFiles()?.let { list -> files.addAll(list) }
                        }
                        ivIcon.setBackgroundResource(R.drawable.bcg_category_rect_screen_shots)
                        ivIcon.setImageResource(R.drawable.ic_files_screen_shots)
                        tvTitle.text = getString(R.string.category_screen_shots)
                        tvCount.text = "${files.size}"
                        root.setOnClickListener {
                            Ads.tryShowRepeatable(this@ActivityMain) {
                                ActivityListFiles.open(
                                    this@ActivityMain, files, tvTitle.text.toString(), FileType.PHOTO
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Maps the list layout's views onto the Holder fields.
         */
        inner class HolderList(binding: ItemCategoryListBinding) : Holder(binding.root) {
            init {
                ivIcon = binding.ivIcon
                tvTitle = binding.tvTitle
                pbLoading = binding.pbLoading
                tvCount = binding.tvCount
            }
        }

        /**
         * Same mapping for the grid layout, so bind runs unchanged for both.
         */
        inner class HolderGrid(binding: ItemCategoryGridBinding) : Holder(binding.root) {
            init {
                ivIcon = binding.ivIcon
                tvTitle = binding.tvTitle
                pbLoading = binding.pbLoading
                tvCount = binding.tvCount
            }
        }
    }

    /**
     * Shows filesRecent in the order onResume built it, one item per file; tapping an item opens
     * it in ActivityFileViewer.
     */
    inner class AdapterRecent : RecyclerView.Adapter<AdapterRecent.ViewHolder>() {
        inner class ViewHolder(private val bindingItem: ItemRecentBinding) : RecyclerView.ViewHolder(bindingItem.root) {
            fun bind(position: Int) {
                val file = filesRecent[position]
                // The icon is chosen by case-insensitive suffix; ".doc" does not match "x.docx",
                // which is why both doc checks are needed. A name with no listed suffix gets 0,
                // leaving the ImageView without a drawable.
                bindingItem.ivIconBig.setImageResource(
                    when {
                        file.name.endsWith(".pdf", true) -> R.drawable.ic_files_pdf
                        file.name.endsWith(".doc", true) -> R.drawable.ic_files_doc
                        file.name.endsWith(".docx", true) -> R.drawable.ic_files_doc
                        file.name.endsWith(".ppt", true) -> R.drawable.ic_files_ppt
                        file.name.endsWith(".pptx", true) -> R.drawable.ic_files_ppt
                        file.name.endsWith(".xls", true) -> R.drawable.ic_files_xls
                        file.name.endsWith(".xlsx", true) -> R.drawable.ic_files_xls
                        file.name.endsWith(".txt", true) -> R.drawable.ic_files_txt
                        file.name.endsWith(".rtf", true) -> R.drawable.ic_files_txt
                        file.name.endsWith(".csv", true) -> R.drawable.ic_files_txt
                        file.name.endsWith(".jpg", true) -> R.drawable.ic_files_screen_shots
                        file.name.endsWith(".jpeg", true) -> R.drawable.ic_files_screen_shots
                        file.name.endsWith(".png", true) -> R.drawable.ic_files_screen_shots
                        file.name.endsWith(".gif", true) -> R.drawable.ic_files_screen_shots
                        else -> 0
                    }
                )
                bindingItem.tvName.text = file.name
                bindingItem.root.setOnClickListener {
                    Ads.tryShowRepeatable(this@ActivityMain) { ActivityFileViewer.open(this@ActivityMain, file) }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(ItemRecentBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(position)

        /**
         * Reads filesRecent directly, so every rebuild of the list in onResume is followed by
         * notifyDataSetChanged.
         */
        override fun getItemCount(): Int = filesRecent.size
    }

    /**
     * Keeps only the night bits of uiMode and compares them with the night-yes value; both the
     * undefined and the no values give false.
     */
    private fun isDarkThemeEnabled(): Boolean = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    override fun onDestroy() {
        super.onDestroy()
        // Matches addHolder in onCreate.
        App.session.removeHolder(this)
    }
}
