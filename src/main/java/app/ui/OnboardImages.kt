package app.ui

import android.view.View
import android.widget.ImageView

import app.R

import com.p.inemu.ui.setVisible
import com.squareup.picasso.Picasso

/**
 * Loads an onboarding image from a model value: either a URL loaded with Picasso or a numeric key
 * of a bundled drawable. Returns false only if the value is neither a URL nor a known key.
 */
fun getOnboardImageOrAnimation(
    string: String,
    imageView: View?,
    animView: View?,
): Boolean {
    fun applyImage(res: Int) {
        if (imageView is ImageView) imageView.setImageResource(res)
    }

    // The prefix check runs on the untrimmed value, so a URL with leading spaces falls through to
    // the key lookup and returns false.
    if (string.startsWith("http://") || string.startsWith("https://")) {
        if (imageView is ImageView) {
            Picasso.get().load(string).into(imageView)
        }
        animView?.setVisible(false)
        imageView?.setVisible(true)
        return true
    }

    // Keys are trimmed, so " 2 " selects the second drawable.
    val imageRes = when (string.trim()) {
        "1" -> R.drawable.onb_1_1
        "2" -> R.drawable.onb1_2
        "3" -> R.drawable.onb1_3
        "4" -> R.drawable.onb1_4
        else -> null
    }
    animView?.setVisible(false)
    imageView?.setVisible(true)
    // Visibility is already switched before an unknown key returns false.
    if (imageRes == null) {
        return false
    }

    applyImage(imageRes)
    return true
}
