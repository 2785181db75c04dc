/*
 * Renders one language row from a view binding with a name, an optional flag and a check control.
 * A tap on the clickable area goes through setCheck(true), which marks the row and then calls
 * onChecked. The list that owns the row uses that callback to uncheck the other rows.
 */
package com.p.inemu.translates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.p.inemu.translates_language.databinding.TranslatesSelectLanguageItemBinding

class ViewSelectLanguageItem : FrameLayout {
	val binding = TranslatesSelectLanguageItemBinding.inflate(LayoutInflater.from(context), this, true)

	var onChecked: (() -> Unit)? = null

	constructor(context: Context) : super(context)
	constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
	constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) :
			super(context, attributeSet, defStyleAttr)
	constructor(
		context: Context, attributeSet: AttributeSet, defStyleAttr: Int, defStyleRes: Int
	) : super(context, attributeSet, defStyleAttr, defStyleRes)

	init {
		binding.clickable.setOnClickListener {
			this.setCheck(true)
		}
	}

	fun setName(name: String) {
		binding.name.text = name
	}
	fun setFlag(res:Int) {
		// A negative res hides the flag, while zero or more shows it and loads that resource.
		if (res >= 0){
			binding.flag.visibility = VISIBLE
			binding.flag.setImageResource(res)
		} else{
			binding.flag.visibility = GONE
		}

	}

	fun setCheck(checked: Boolean) {
		binding.check.isChecked = checked
		// Only checking fires onChecked, and it fires even if the row was already checked.
		if (checked) {
			onChecked?.let { clicked ->
				clicked()
			}

		}
	}

}
