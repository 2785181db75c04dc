/*
 * Loads an image file into a crop view and a drawing view, lets the user crop, draw or erase, and
 * then writes the result back as a PNG, optionally under a new name first. The decoded bitmap goes
 * into both views, and bitmapCompleted carries the current picture between them whenever the tool
 * changes. When leaving crop mode, crop() runs to apply the crop selection; when returning to crop
 * mode, prepareToCrop() runs to flatten the strokes. tool0Crop1Pencil2Eraser decides which view is
 * visible, and save() reads from whichever one that is. The intent must carry "fileAbsolutePath".
 */
package app.ui.activity

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.App
import app.R
import app.databinding.ActivityScreenShotBinding
import app.databinding.DialogBrushSizeBinding
import app.databinding.DialogSaveBinding
import app.utils.UtilsLocale
import app.utils.UtilsStorage
import com.github.norvebex.colorwheel.ColorWheel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.p.inemu.storage.Storage
import com.p.inemu.ui.setNavBarLightFG
import com.p.inemu.ui.setStatusBarLightFG
import com.p.inemu.ui_edgetoedge.ActivityEdgeToEdge
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityScreenshot : ActivityEdgeToEdge() {
    lateinit var binding: ActivityScreenShotBinding
    lateinit var bitmapCompleted: Bitmap
    private lateinit var file: File
    /**
     * Written only by selectTool; the bottom-bar handlers read it before switching, to decide
     * whether the image must be carried from one view to the other.
     */
    private var tool0Crop1Pencil2Eraser = 0
    /**
     * Kept as a "#RRGGBB" string and parsed with Color.parseColor at each use; selectColor writes
     * it back in the same form.
     */
    private var colorPencil = "#228919"
    /**
     * Starts at 10, which is also the smallest radius the brush dialog can produce, since its seek
     * bar is offset by 10.
     */
    private var brushSize = 10f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UtilsLocale.updateLocaleConfiguration(this, UtilsLocale.locale(this).langCode)
        App.session.addHolder(this)
        setNavBarLightFG(this, isLight = false)
        setStatusBarLightFG(this, isLight = false)

        binding = ActivityScreenShotBinding.inflate(layoutInflater)
        if (isDarkThemeEnabled())
            window.navigationBarColor = ContextCompat.getColor(this, R.color.black)
        else
            window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        setContentView(binding.root)

        // The !! makes the screen throw on start if the extra is missing.
        file = File(intent.getStringExtra("fileAbsolutePath")!!)

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.tvTitle.text = this.file.name

        // Decoding runs on the IO dispatcher and the views are touched only back on Main. If the
        // file cannot be decoded, decodeFile returns null and the copy call throws.
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = BitmapFactory.decodeFile(this@ActivityScreenshot.file.absolutePath)
            withContext(Dispatchers.Main) {
                bitmapCompleted = bitmap.copy(bitmap.config, true)
                binding.civImageCrop.setImageBitmap(bitmap)
                binding.dvImageDraw.setImageBitmap(bitmap)
                // The restore listener exists only after decoding finishes. It captures the
                // originally decoded bitmap, so restore returns both views to the file's content
                // as loaded, and startNew is called on the drawing view.
                binding.llToolRestore.setOnClickListener {
                    binding.civImageCrop.setImageBitmap(bitmap)
                    binding.dvImageDraw.setImageBitmap(bitmap)
                    binding.dvImageDraw.startNew()
                }
            }
        }

        // Starts in crop mode: the crop view is shown and the drawing view is hidden.
        selectTool(0)
        binding.llToolSave.setOnClickListener {
            val bindingDialog: DialogSaveBinding = DialogSaveBinding.inflate(layoutInflater, null, false)
            val dialog = BottomSheetDialog(this@ActivityScreenshot, R.style.SheetDialog)
            dialog.setContentView(bindingDialog.root)
            // Returns true so the editor action is consumed after the keyboard is hidden through
            // each available window token.
            bindingDialog.et.setOnEditorActionListener { view, _, _ ->
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromInputMethod(view.windowToken, 0)
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                imm.hideSoftInputFromWindow(bindingDialog.et.windowToken, 0)
                if (currentFocus != null) {
                    imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                }
                true
            }
            bindingDialog.bCancel.setOnClickListener { dialog.cancel() }
            bindingDialog.bSave.setOnClickListener {
                // With an empty name the rename is skipped, but the image is still saved to the
                // current path and the screen closes.
                if (!bindingDialog.et.text.isNullOrEmpty()) {
                    val inputFileName = bindingDialog.et.text.toString()
                    val oldFile = File(this@ActivityScreenshot.file.absolutePath)
                    val extension = this@ActivityScreenshot.file.extension
                    var newFile = File(this@ActivityScreenshot.file.parentFile, "$inputFileName.$extension")
                    var n = 0
                    // Picks the first free name, e.g. with "shot.png" taken it tries "shot
                    // (1).png", then "shot (2).png", and so on.
                    while (newFile.exists()) {
                        n++
                        newFile = File(
                            this@ActivityScreenshot.file.parentFile,
                            "$inputFileName ($n).$extension"
                        )
                    }
                    // file only moves to the new path if the rename succeeds; otherwise save()
                    // writes to the old path, which keeps its file and gallery entry.
                    if (this@ActivityScreenshot.file.renameTo(newFile)) {
                        this@ActivityScreenshot.file = newFile
                        // Both paths are passed to Storage.scanFile, and then the old path's
                        // gallery entry and file are removed.
                        Storage.scanFile(this@ActivityScreenshot, oldFile)
                        Storage.scanFile(this@ActivityScreenshot, newFile)

                        UtilsStorage.galleryDeletePic(this@ActivityScreenshot, oldFile)
                        oldFile.delete()
                    }
                }
                // save() takes the bitmap from the views synchronously before finish(); only the
                // file write is deferred to the IO coroutine.
                dialog.cancel()
                save()
                finish()
            }
            if (!isFinishing) {
                dialog.show()
            }
        }

        // This crop button is visible only in crop mode and applies the current selection in
        // place.
        binding.llToolCrop.setOnClickListener {
            crop()
        }
        // Coming from pencil or eraser, the strokes are first flattened into the crop view's image
        // so the crop includes them; from crop mode nothing is transferred.
        binding.llToolBottomCrop.setOnClickListener {
            if (tool0Crop1Pencil2Eraser > 0){
                prepareToCrop()
            }
            selectTool(0)
        }
        binding.llToolBottomPencil.setOnClickListener {
            // Leaving crop mode applies the pending crop so drawing starts on the cropped image;
            // switching between pencil and eraser transfers nothing.
            if (tool0Crop1Pencil2Eraser == 0){
                crop()
            }
            selectTool(1)
            // Both dialogs are shown at once; the color dialog is created last and so opens above
            // the brush dialog.
            selectBrushSize()
            selectColor()
        }
        binding.llToolBottomEraser.setOnClickListener {
            if (tool0Crop1Pencil2Eraser == 0){
                crop()
            }
            selectTool(2)
            selectBrushSize()
        }
    }

    /**
     * Reads the view the current tool shows: the rendered drawing with its strokes, or the crop
     * view's selected region. The PNG is written to the file's current path, which may be the
     * renamed one.
     */
    private fun save() {
        this.bitmapCompleted = if (binding.dvImageDraw.isVisible) {
            binding.dvImageDraw.drawToBitmap(Bitmap.Config.ARGB_8888)
        } else {
            binding.civImageCrop.getCroppedBitmap()
        }

        lifecycleScope.launch(Dispatchers.IO) {
            FileOutputStream(this@ActivityScreenshot.file).use { out ->
                this@ActivityScreenshot.bitmapCompleted.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        }
    }

    /**
     * Both views receive the crop result, so a later crop or drawing starts from the
     * already-cropped image.
     */
    private fun crop(){
        this.bitmapCompleted = binding.civImageCrop.getCroppedBitmap()
        binding.civImageCrop.setImageBitmap(bitmapCompleted)
        binding.dvImageDraw.setImageBitmap(bitmapCompleted)
    }

    private fun prepareToCrop() {
        // drawToBitmap renders the drawing view, strokes included, into a new ARGB_8888 bitmap; it
        // throws if the view has not been laid out. It is called here only while the drawing view
        // is visible.
        this.bitmapCompleted = binding.dvImageDraw.drawToBitmap(Bitmap.Config.ARGB_8888)
        binding.civImageCrop.setImageBitmap(bitmapCompleted)
        binding.dvImageDraw.setImageBitmap(bitmapCompleted)
    }

    private fun isDarkThemeEnabled(): Boolean {
        // Keeps only the night-mode bits of uiMode before comparing them.
        val currentNightMode: Int = this.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == android.content.res.Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Each branch tints the chosen icon with #0075FF, clears the tint on the other icons and swaps
     * the visible view. Pencil and eraser share the brush size and color and differ only in
     * setErase. For any other value the field is updated but the UI is left unchanged.
     */
    private fun selectTool(tool0Crop1Pencil2Eraser: Int){
        this.tool0Crop1Pencil2Eraser = tool0Crop1Pencil2Eraser
        when (tool0Crop1Pencil2Eraser){
            0 -> {
                binding.ivToolBottomCrop.imageTintList = ColorStateList.valueOf(Color.parseColor("#0075FF"))
                binding.ivToolBottomPencil.imageTintList = null
                binding.ivToolBottomEraser.imageTintList = null
                binding.llToolCrop.visibility = View.VISIBLE
                binding.civImageCrop.visibility = View.VISIBLE
                binding.dvImageDraw.visibility = View.GONE
            }
            1 -> {
                binding.ivToolBottomPencil.imageTintList = ColorStateList.valueOf(Color.parseColor("#0075FF"))
                binding.ivToolBottomCrop.imageTintList = null
                binding.ivToolBottomEraser.imageTintList = null
                binding.llToolCrop.visibility = View.GONE
                binding.civImageCrop.visibility = View.GONE
                binding.dvImageDraw.visibility = View.VISIBLE
                binding.dvImageDraw.setBrushSize(brushSize)
                binding.dvImageDraw.setColor(colorPencil)
                binding.dvImageDraw.setErase(false)
            }
            2 -> {
                binding.ivToolBottomEraser.imageTintList = ColorStateList.valueOf(Color.parseColor("#0075FF"))
                binding.ivToolBottomPencil.imageTintList = null
                binding.ivToolBottomCrop.imageTintList = null
                binding.llToolCrop.visibility = View.GONE
                binding.civImageCrop.visibility = View.GONE
                binding.dvImageDraw.visibility = View.VISIBLE
                binding.dvImageDraw.setBrushSize(brushSize)
                binding.dvImageDraw.setColor(colorPencil)
                binding.dvImageDraw.setErase(true)
            }
        }
    }

    private fun selectBrushSize() {
        val bindingDialog: DialogBrushSizeBinding = DialogBrushSizeBinding.inflate(layoutInflater, null, false)

        bindingDialog.brushView.setColor(Color.parseColor(colorPencil))
        bindingDialog.brushView.setRadius(brushSize.toInt())
        // The seek bar is offset by 10, e.g. a brush size of 25 sets progress 15, and the listener
        // adds the 10 back, so progress 0 gives radius 10.
        bindingDialog.seekBar.progress = brushSize.toInt() - 10
        bindingDialog.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                bindingDialog.brushView.setRadius(progress + 10)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // do nothing
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // do nothing
            }
        })
        // The size is committed only on OK, taken from the preview's radius; Cancel leaves
        // brushSize and the drawing view unchanged.
        AlertDialog.Builder(this)
            .setView(bindingDialog.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                brushSize = bindingDialog.brushView.getRadius().toFloat()
                binding.dvImageDraw.setBrushSize(brushSize)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create().show()
    }

    private fun selectColor() {
        val colorWheel = ColorWheel(this)
        // Splits "#RRGGBB" into channels.
        colorWheel.setRgb( Color.parseColor(colorPencil) shr 16 and 0xFF,
            Color.parseColor(colorPencil) shr  8 and 0xFF,
            Color.parseColor(colorPencil) shr  0 and 0xFF)
        // For the default "#228919", the shifts give 0x22, 0x89 and 0x19 as the wheel's starting
        // channels.
        AlertDialog.Builder(this)
            .setView(colorWheel)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                colorPencil = "#" + Integer.toHexString(colorWheel.rgb).uppercase(Locale.ROOT).substring(2)
                binding.dvImageDraw.setColor(colorPencil)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create().show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addHolder call in onCreate.
        App.session.removeHolder(this)
    }
}
