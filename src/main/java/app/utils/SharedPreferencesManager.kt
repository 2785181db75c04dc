/*
 * Holds the Application and eagerly builds nested Extracting, Settings and Filter holders; the
 * last two declare no members.
 */
package app.utils

import android.app.Application

class SharedPreferencesManager(val application: Application) {

    val extracting = Extracting()

    inner class Extracting {

        val settings = Settings()
        val filter = Filter()

        inner class Settings {

        }

        inner class Filter {

        }

    }
}
