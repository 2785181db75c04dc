/*
 * Puts caller content inside an inflated rect layout whose background tap can dismiss the dialog.
 * The setContent override adds views to the inner container instead of replacing the dialog's
 * whole content.
 */
package shared.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import app.databinding.DialogRectBinding

import com.p.inemu.ui_dialogs.CustomDialog

open class DialogRect(context: Context) : CustomDialog() {
    private val binding = DialogRectBinding.inflate(LayoutInflater.from(context)).also {
        it.background.setOnClickListener {
            onBackgroundClicked()
        }
        // The super call is needed here because the override below only appends to the container.
        super.setContent(it.root)
    }

    var dismissOnBackgroundClicked = true

    open fun onBackgroundClicked() {
        if (dismissOnBackgroundClicked) {
            tryDismiss()
        }
    }

    override fun setContent(view: View) {
        binding.dialogContentContainer.addView(view)
    }
}
