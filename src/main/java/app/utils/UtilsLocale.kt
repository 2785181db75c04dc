/*
 * Keeps a fixed list of language titles and codes, reads and sets the current language through
 * Locales, and applies a code to an activity's resources. showDialogChooseLocale opens a bottom
 * dialog whose list marks the current language. Tapping a row sets that language, runs the
 * caller's callback and then closes the dialog. The nested Locale class shadows java.util.Locale
 * inside this object, so the platform class is always written out in full.
 */
package app.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DialogChooseLocaleBinding
import app.databinding.ItemLocaleBinding
import com.p.inemu.translates.Locales

internal object UtilsLocale {

	/**
	 * The list order is the display order, and index 0 is the fallback that locale(context)
	 * returns.
	 */
	private val locales = arrayOf(
		Locale("English", "en"),
		Locale("عرب", "ar"),
		Locale("català", "ca"),
		Locale("čeština", "cs"),
		Locale("dansk", "da"),
		Locale("Deutsch", "de"),
		Locale("Ελληνικά", "el"),
		Locale("español", "es"),
		Locale("Suomalainen", "fi"),
		Locale("Français", "fr"),
		Locale("हिन्दी", "hi"),
		Locale("Hrvatski", "hr"),
		Locale("Magyar", "hu"),
		Locale("bahasa Indonesia", "in"),
		Locale("Italiano", "it"),
		Locale("\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea", "iw"),
		Locale("日本", "ja"),
		Locale("한국인", "ko"),
		Locale("Melayu", "ms"),
		Locale("Nederlands", "nl"),
		Locale("norsk", "no"),
		Locale("Polski", "pl"),
		Locale("Português", "pt"),
		Locale("Română", "ro"),
		Locale("Русский", "ru"),
		Locale("slovenský", "sk"),
		Locale("svenska", "sv"),
		Locale("ไทย", "th"),
		Locale("Türkçe", "tr"),
		Locale("Український", "uk"),
		Locale("Tiếng Việt", "vi"),
		Locale("中國人", "zh")
	)

	/**
	 * Hands the code straight to Locales.setCurrentLocale and ignores the context.
	 */
	fun locale(context: Context, langCode: String) {
		Locales.setCurrentLocale(langCode)
	}

	/**
	 * Finds the list entry whose code equals the current language. The loop has no break, so the
	 * last match wins. If nothing matches, English is returned; for example, "de" returns Deutsch.
	 */
	fun locale(context: Context): Locale {
		val currentLocale = Locales.currentLocale
		var locale = locales[0]
		for (listed in locales) {
			if (listed.langCode == currentLocale.language) {
				locale = listed
			}
		}
		return locale
	}

	/**
	 * Builds a platform locale and makes it the JVM default. It then changes the base context's
	 * configuration in place and pushes it back through the deprecated updateConfiguration call.
	 */
	fun updateLocaleConfiguration(activity: AppCompatActivity, langCode: String) {
		val locale = java.util.Locale(langCode)
		java.util.Locale.setDefault(locale)
		val config: Configuration = activity.baseContext.resources.configuration
		config.setLocale(locale)
		@Suppress("DEPRECATION")
		activity.baseContext.resources
			.updateConfiguration(config, activity.baseContext.resources.displayMetrics)
	}

	/**
	 * The dialog is created before the adapter, so the click lambda can cancel it.
	 */
	fun showDialogChooseLocale(activity: AppCompatActivity, onSelectedLocale: ((Locale) -> Unit)) {
		val binding = DialogChooseLocaleBinding.inflate(activity.layoutInflater)
		val dialog = AlertDialog.Builder(activity)
			.setView(binding.root)
			.create()
		binding.rvLanguages.adapter = AdapterLanguages(locale(activity)) { locale ->
			locale(activity, locale.langCode)
			onSelectedLocale(locale)
			dialog.cancel()
		}
		binding.rvLanguages.setHasFixedSize(true)
		// The dialog is not shown for an activity that is finishing.
		if (!activity.isFinishing) {
			// Redraws every row once the dialog appears.
			dialog.setOnShowListener {
				binding.rvLanguages.adapter?.notifyDataSetChanged()
				binding.rvLanguages.adapter?.notifyItemRangeChanged(0, locales.size)
			}
			dialog.show()
			// These window settings come after show().
			dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			dialog.window?.setGravity(Gravity.BOTTOM)
		}
	}

	/**
	 * Reads the outer locales array directly. The highlighted row comes from selectedLocale, which
	 * is fixed when the adapter is built.
	 */
	private class AdapterLanguages(
		private val selectedLocale: Locale, private val onSelectedLocale: (Locale) -> Unit
	) : RecyclerView.Adapter<AdapterLanguages.ViewHolder>() {
		override fun onCreateViewHolder(
			parent: ViewGroup, viewType: Int
		): ViewHolder {
			val binding = ItemLocaleBinding.inflate(
				LayoutInflater.from(parent.context), parent, false
			)
			return ViewHolder(binding)
		}

		override fun onBindViewHolder(holder: ViewHolder, position: Int) {
			holder.bind(locales[position])
		}

		override fun getItemCount() = locales.size

		inner class ViewHolder(
			private val bindingItem: ItemLocaleBinding
		) : RecyclerView.ViewHolder(bindingItem.root) {

			fun bind(locale: Locale) {
				// Upper-cases only the first letter, using the current default locale, so "dansk"
				// becomes "Dansk".
				bindingItem.tvLang.text = locale.langTitle.replaceFirstChar {
					if (it.isLowerCase()) it.titlecase(
						java.util.Locale.getDefault()
					) else it.toString()
				}
				// Rows are matched by code, and the colour is reset on every bind because holders
				// are reused.
				if (selectedLocale.langCode == locale.langCode)
					bindingItem.root.setBackgroundColor(Color.parseColor("#D4E0FF"))
				else
					bindingItem.root.setBackgroundColor(Color.TRANSPARENT)
				// Each bind replaces the click listener, so a reused holder reports the locale it
				// shows now.
				bindingItem.root.setOnClickListener {
					onSelectedLocale(locale)
				}
			}
		}
	}

	class Locale(val langTitle: String, val langCode: String)
}
