package app

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Puts params into the fragment's arguments (made when it has none) and gives the fragment back.
 */
fun <T : Fragment> T.applyParams(block: Bundle.() -> Unit): T {
    arguments = (arguments ?: Bundle()).apply(block)
    return this
}
