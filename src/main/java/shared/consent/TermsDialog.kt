/*
 * Terms dialog that back press and background taps cannot close. Its link text opens the privacy
 * or terms page, and its button records consent. onComplete runs at most once, from the button or
 * on dismissal, because both paths clear it after invoking it.
 */
package shared.consent

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import app.databinding.DialogTermsBinding
import com.p.inemu.ui.onClick
import shared.dialog.DialogRect
import shared.utils.privacy
import shared.utils.terms

class TermsDialog(val activity: AppCompatActivity) : DialogRect(activity) {
	val binding: DialogTermsBinding = DialogTermsBinding.inflate(LayoutInflater.from(activity))
	
	var isConsented = false
	var onComplete: (() -> Unit)? = null
	
	init {
		dismissOnBackgroundClicked = false
		dismissOnBackPressed = false
		
		// Index 0 opens privacy and 1 opens terms; other indices do nothing.
		binding.linkTextView.setOnLinkClickAction { pos: Int ->
			if (pos == 0) privacy(activity)
			if (pos == 1) terms(activity)
		}
		binding.button.onClick {
			isConsented = true
			onComplete?.invoke()
			onComplete = null
			tryDismiss()
		}
		
		content = binding.root
	}
	
	override fun onDismiss() {
		super.onDismiss()
		onComplete?.invoke()
		onComplete = null
	}
}
