/*
 * Shows a list of files as rows, each with a type icon or image preview, its name, its
 * last-modified date and a favourite toggle. The adapter holds a fixed list and a callback, and
 * onBindViewHolder hands each File to ViewHolder.bind, which fills the row and sets two click
 * handlers. Favourite state lives in Prefs: each bind reads the stored path set, and each toggle
 * writes the whole set back. Tapping the rest of the row passes the file to callbackOpenFile.
 */
package app.ui.adapters

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ItemFileBinding
import app.utils.Prefs
import java.io.File
import java.text.DateFormat
import java.util.Calendar

class AdapterListFiles(
    private val files: List<File>,
    private val callbackOpenFile: (file: File) -> Unit
) : RecyclerView.Adapter<AdapterListFiles.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still applies the item layout's params.
        val binding = ItemFileBinding.inflate(layoutInflater, parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(file = files[position])
    }

    override fun getItemCount() = files.size

    inner class ViewHolder(private val binding: ItemFileBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(file: File) {

            // The icon is chosen by case-insensitive extension, so "Report.PDF" gets the PDF icon,
            // and each old and new Office extension shares one icon; endsWith compares the whole
            // suffix, so "a.docx" never matches ".doc" and branch order does not matter.
            when {
                file.name.endsWith(suffix = ".pdf", ignoreCase = true) -> {
                    binding.ivIcon.setBackgroundResource(R.drawable.bcg_category_rect_pdf)
                    binding.ivIcon.setImageResource(R.drawable.ic_files_pdf)
                }

                file.name.endsWith(suffix = ".doc", ignoreCase = true) -> {
                    binding.ivIcon.setBackgroundResource(R.drawable.bcg_category_rect_doc)
                    binding.ivIcon.setImageResource(R.drawable.ic_files_doc)
                }

                file.name.endsWith(suffix = ".docx", ignoreCase = true) -> {
                    binding.ivIcon.setBackgroundResource(R.drawable.bcg_category_rect_doc)
                    binding.ivIcon.setImageResource(R.drawable.ic_files_doc)
                }

                file.name.endsWith(suffix = ".ppt", ignoreCase = true) -> {
                    binding.ivIcon.setBackgroundResource(R.drawable.bcg_category_rect_ppt)
                    binding.ivIcon.setImageResource(R.drawable.ic_files_ppt)
                }

                file.name.endsWith(suffix = ".pptx", ignoreCase = true) -> {
                    binding.ivIcon.setBackgroundResource(R.drawable.bcg_category_rect_ppt)
                    binding.ivIcon.setImageResource(R.drawable.ic_files_ppt)
                }

                file.name.endsWith(suffix = ".xls", ignoreCase = true) -> {
                    binding.ivIcon.setBackgroundResource(R.drawable.bcg_category_rect_xls)
                    binding.ivIcon.setImageResource(R.drawable.ic_files_xls)
                }

                file.name.endsWith(suffix = ".xlsx", ignoreCase = true) -> {
                    binding.ivIcon.setBackgroundResource(R.drawable.bcg_category_rect_xls)
                    binding.ivIcon.setImageResource(R.drawable.ic_files_xls)
                }

                file.name.endsWith(suffix = ".txt", ignoreCase = true) -> {
                    binding.ivIcon.setBackgroundResource(R.drawable.bcg_category_rect_txt)
                    binding.ivIcon.setImageResource(R.drawable.ic_files_txt)
                }

                else -> {
                    // Holders are reused, so a coloured background left from an earlier document
                    // row is cleared here.
                    binding.ivIcon.setBackgroundResource(0)

                    // Any other file is decoded as a full-size image; decodeFile returns null when
                    // it cannot decode the file, and setImageBitmap(null) leaves the icon empty
                    // instead of keeping the previous row's image.
                    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                    binding.ivIcon.setImageBitmap(bitmap)
                }
            }

            binding.tvName.text = file.name

            val c = Calendar.getInstance()
            // lastModified returns 0 for a missing file, which shows the epoch start; the date is
            // in MEDIUM style and the time in LONG style, in the default locale and time zone.
            c.timeInMillis = file.lastModified()
            binding.tvDate.text = DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM,
                DateFormat.LONG
            ).format(c.time)

            val context = binding.root.context
            // The favourites set is read again on every bind, so each row shows the stored state
            // when it appears; it works on a copy, as Prefs asks.
            val favouritePaths = Prefs.filesFavouritesPaths(context).toMutableSet()


            // A row counts as favourite only when its absolute path equals a stored path exactly.
            var isFavourite = false
            for (filePath in favouritePaths) {
                if (file.absolutePath == filePath) {
                    isFavourite = true
                }
            }
            binding.ivFavourite.setImageResource(
                if (isFavourite) R.drawable.ic_favourite else R.drawable.ic_no_favourite
            )

            // The listener captures isFavourite and favouritePaths from this bind, so repeated
            // taps keep toggling the same local state.
            binding.ivFavourite.setOnClickListener {
                if (isFavourite) {
                    favouritePaths.remove(file.absolutePath)
                    Toast.makeText(
                        it.context,
                        R.string.removed_from_favourites,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    favouritePaths.add(file.absolutePath)
                    Toast.makeText(
                        it.context,
                        R.string.added_to_favourites,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // The flag flips after the branch, so the toast reports the change: a favourite
                // row shows the removed message, then becomes false.
                isFavourite = !isFavourite
                // Changing the set alone is not enough; a copy is written back here so the change is
                // persisted.
                Prefs.filesFavouritesPaths(context = it.context, paths = favouritePaths.toMutableSet())
                // The icon is set in place, so the row updates at once without a rebind.
                binding.ivFavourite.setImageResource(
                    if (isFavourite) R.drawable.ic_favourite else R.drawable.ic_no_favourite
                )
            }

            binding.root.setOnClickListener {
                callbackOpenFile(file)
            }

        }
    }

}
