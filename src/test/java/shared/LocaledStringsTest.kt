/*
 * Checks that LocaledStrings.fromJson keeps one string table for each locale key whose value is an
 * object, and returns null when no table remains or the text is not JSON. It also checks that
 * getString matches only the language part of a locale, uses the JVM default locale when none is
 * given, and treats a blank value as missing unless returnNullIfEmptyOrBlank is turned off.
 */
package shared

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Robolectric for Android's org.json. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocaledStringsTest {

    @Test
    fun fromJsonReadsOneTablePerLocaleAndSkipsOtherValues() {
        // The numeric "v" entry is not an object, so only "en" and "de" become tables.
        val strings = LocaledStrings.fromJson("""{"en":{"title":"Hello","blank":" "},"de":{"title":"Hallo"},"v":1}""")!!

        assertEquals(setOf("en", "de"), strings.localesList.keys)
        assertNull(LocaledStrings.fromJson("""{"v":1}"""))
        assertNull(LocaledStrings.fromJson("not json"))
    }

    @Test
    fun getStringPicksTheLanguageTableOfTheGivenOrDefaultLocale() {
        val strings = LocaledStrings.fromJson("""{"en":{"title":"Hello","blank":" "},"de":{"title":"Hallo"}}""")!!
        // The default locale is JVM-wide, so it is saved here and restored in finally; later tests
        // then see the original.
        val jvmDefault = Locale.getDefault()
        try {
            Locale.setDefault(Locale.GERMANY)
            assertEquals("Hallo", strings.getString("title"))
            // Locale.UK is en_GB, and the lookup uses only "en".
            assertEquals("the language part only", "Hello", strings.getString("title", Locale.UK))
            assertNull("no table for the language", strings.getString("title", Locale.FRENCH))
            assertNull("no key in the table", strings.getString("other", Locale.UK))

            // " " is blank, so the default setting turns it into null.
            assertNull(strings.getString("blank", Locale.UK))
            strings.returnNullIfEmptyOrBlank = false
            assertEquals(" ", strings.getString("blank", Locale.UK))
        } finally {
            Locale.setDefault(jvmDefault)
        }
    }
}
