package com.p.inemu.translates

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import com.p.inemu.settings.Settings
import com.p.inemu.settings.SettingsValueString

/**
 * The app's languages and the current one. The chosen code is stored in the default settings
 * store; before any choice the device language is used when the app has it, else English.
 */
object Locales {
    val localesList = listOf(
        LocaleItem("en", "English"),
        LocaleItem("ar", "عرب"),
        LocaleItem("ca", "català"),
        LocaleItem("cs", "čeština"),
        LocaleItem("da", "dansk"),
        LocaleItem("de", "Deutsch"),
        LocaleItem("el", "Ελληνικά"),
        LocaleItem("es", "español"),
        LocaleItem("fi", "Suomalainen"),
        LocaleItem("fr", "Français"),
        LocaleItem("hi", "हिन्दी"),
        LocaleItem("hr", "Hrvatski"),
        LocaleItem("hu", "Magyar"),
        LocaleItem("in", "bahasa Indonesia"),
        LocaleItem("it", "Italiano"),
        LocaleItem("iw", "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea"),
        LocaleItem("ja", "日本"),
        LocaleItem("ko", "한국인"),
        LocaleItem("ms", "Melayu"),
        LocaleItem("nl", "Nederlands"),
        LocaleItem("no", "norsk"),
        LocaleItem("pl", "Polski"),
        LocaleItem("pt", "Português"),
        LocaleItem("ro", "Română"),
        LocaleItem("ru", "Русский"),
        LocaleItem("sk", "slovenský"),
        LocaleItem("sv", "svenska"),
        LocaleItem("th", "ไทย"),
        LocaleItem("tr", "Türkçe"),
        LocaleItem("uk", "Український"),
        LocaleItem("vi", "Tiếng Việt"),
        LocaleItem("zh", "中國人")
    )

    private val storedCode = SettingsValueString("locale", "")

    var currentLocaleCode: String = localesList[0].code
        private set

    val currentLocale: java.util.Locale
        get() = java.util.Locale(currentLocaleCode)

    /**
     * Opens the default settings store, reads the stored language and applies it to the context.
     */
    fun init(context: Context) {
        Settings.defaultStore.init(context)
        currentLocaleCode = storedCode.value.ifEmpty { deviceLocaleCode() }
        apply(context)
    }

    /**
     * Applies the current language to the activity's resources (and the JVM default), so what it
     * reads and inflates from now on is in that language.
     */
    fun initForContext(activity: Activity) {
        apply(activity)
    }

    /**
     * Stores the code; activities show it once they apply it again (initForContext, e.g. after a
     * recreate).
     */
    fun setCurrentLocale(code: String) {
        currentLocaleCode = code
        storedCode.value = code
        java.util.Locale.setDefault(currentLocale)
    }

    private fun deviceLocaleCode(): String {
        val device = java.util.Locale.getDefault().language
        return localesList.firstOrNull { java.util.Locale(it.code).language == device }?.code ?: localesList[0].code
    }

    @Suppress("DEPRECATION")
    private fun apply(context: Context) {
        val locale = currentLocale
        java.util.Locale.setDefault(locale)
        val res = context.resources
        if (res.configuration.locales[0] == locale) return
        val config = Configuration(res.configuration)
        config.setLocale(locale)
        res.updateConfiguration(config, res.displayMetrics)
    }
}
