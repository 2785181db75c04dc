package shared.utils

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * True while the activity is resumed (for a LifecycleOwner) or, for a plain Activity, while its
 * window has focus.
 */
fun Activity.isForeground(): Boolean =
    (this as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED)
        ?: hasWindowFocus()
