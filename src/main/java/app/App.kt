/*
 * Application subclass that sets up process-wide state at startup. It creates the
 * shared-preferences manager, gives WebView its own data directory in any process other than the
 * main one, initializes locales, and fills shared utility fields with legal links, feedback
 * contact and share text. The companion's session factory builds an AppSession on demand, and
 * sharedPreferencesManager stays null until onCreate runs.
 */
package app

import android.app.Application
import android.os.Build
import android.webkit.WebView
import app.utils.SharedPreferencesManager
import com.p.inemu.session.SessionContextCreator
import com.p.inemu.translates.Locales

class App: Application() {

    companion object {
        val session = SessionContextCreator { AppSession(it) }
        var sharedPreferencesManager: SharedPreferencesManager? = null
    }

    override fun onCreate() {
        super.onCreate()

        sharedPreferencesManager = SharedPreferencesManager(this)

        // From API 28, processes can't share one WebView data directory, so a secondary process,
        // whose name differs from the package name, gets a suffix named after itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && this.packageName != getProcessName()) {
            WebView.setDataDirectorySuffix(getProcessName())
        }

        Locales.init(this)
        shared.utils.termsUrl = "https://reader-app.example/all-file-reader/terms-of-service/ "
        shared.utils.privacyUrl = "https://reader-app.example/all-file-reader/privacy-policy/ "
        shared.utils.feedbackEmail = "feedback@reader-app.example"
        shared.utils.feedbackAppName = "All File Reader"
        shared.utils.shareAppDescText = getString(R.string.onboard1_title1)

    }
}
