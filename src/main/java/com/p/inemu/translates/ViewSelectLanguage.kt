/*
 * Shows one row per entry of Locales.localesList inside the inflated layout's container and marks
 * the row of the current locale. Tapping a row records its code and index and unchecks the other
 * rows through clearCheck. The choice reaches Locales.setCurrentLocale only when
 * applySelectedLanguage is called.
 */
package com.p.inemu.translates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.p.inemu.translates_language.R

class ViewSelectLanguage: FrameLayout {

	/**
	 * Property initializers run before init, so container and selectedLanguageIndex are set when the
	 * items are built.
	 */
	val view = LayoutInflater.from(context).inflate(R.layout.translates_select_language,this, true)
	val container = view.findViewById<LinearLayout>(R.id.container)

	private val items = mutableListOf<ViewSelectLanguageItem>()

	var selectedLocaleCode = Locales.currentLocaleCode
	// -1 when the current locale is not in the list
	var selectedLanguageIndex =  run {
		Locales.localesList.forEachIndexed { index, locale ->
			if(locale.code == selectedLocaleCode){
				return@run index
			}
		}
		-1
	}

	constructor(context: Context) : super(context)
	constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
	constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)
	constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attributeSet, defStyleAttr, defStyleRes)
	init {
		Locales.localesList.forEachIndexed { index, locale ->
			container.addView(
				ViewSelectLanguageItem(context).apply {


					setName(locale.originalName ?: locale.code)
					setFlag(locale.flagRes)

					// This runs before onChecked is assigned, so checking the current locale's row
					// here does not fire the callback.
					setCheck(index == selectedLanguageIndex)

					onChecked = {
						selectedLocaleCode = locale.code
						selectedLanguageIndex = index
						clearCheck(this)
					}
					items.add(this)
				}
			)
		}
	}

	internal fun clearCheck(except: ViewSelectLanguageItem? = null){
		items.forEach {
			if (it != except){
				it.setCheck(false)
			}
		}
	}

	fun applySelectedLanguage(){
		// The index stays -1 when the current locale is not in the list and no row was tapped, and
		// then nothing is applied.
		if (selectedLanguageIndex >= 0){
			Locales.setCurrentLocale(selectedLocaleCode)
		}
	}
}
