/*
 * Hides the title bar and sets the window fullscreen only when asked, before the activity's
 * content is set.
 */
package app.utils

import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

internal fun AppCompatActivity.prepareStatusBar(isFullscreen: Boolean = false) {
	if(isFullscreen) {
		requestWindowFeature(Window.FEATURE_NO_TITLE)
		this.window.setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN
		)
	}
}
