/*
 * Parses JSON shaped as locale to key to text into nested maps, and looks up strings by locale
 * code. It can filter the result through nullOrNotBlanked when returnNullIfEmptyOrBlank is set.
 */
package shared

import java.util.HashMap
import java.util.Locale
import org.json.JSONObject

class LocaledStrings(
    val localesList: HashMap<String, HashMap<String, String>>
) {
    companion object {
        fun fromJson(json: String): LocaledStrings? {
            val list = HashMap<String, HashMap<String, String>>(36)

            return try {
                val o = JSONObject(json)
                val keys = o.keys()
                while(keys.hasNext()) {
                    val key = keys.next()
                    // Blank locale keys are skipped, and so are values that are not JSON objects,
                    // because optJSONObject returns null for them.
                    if(key?.isNotBlank() == true) {
                        val subO = o.optJSONObject(key)

                        if(subO != null) {
                            val subOMap = HashMap<String, String>(36)
                            val subOKeys = subO.keys()
                            while(subOKeys.hasNext()) {
                                val subOKey = subOKeys.next()
                                if(subOKey != null) {
                                    subOMap[subOKey] = subO.getString(subOKey)
                                }
                            }
                            list[key] = subOMap
                        }
                    }
                }

                // A result with no usable locale, such as "{}", gives null instead of an empty
                // instance.
                if(list.size == 0)
                    null
                else
                    LocaledStrings(list)
            }catch (e: Exception) {
                null
            }
        }
    }

    var returnNullIfEmptyOrBlank = true

    fun getString(key: String, locale: String): String? {
        // The locale must match a JSON key exactly. The overloads below pass only the language,
        // such as "en", so the keys should be bare language codes.
        if (localesList.containsKey(locale)) {
            val res: String?
            val map = localesList[locale]
            if(map != null) {
                if(map.containsKey(key)) {
                    res = map[key]
                }else return null
            }else return null
            // The overloads below apply the same filter a second time to this result.
            return if(returnNullIfEmptyOrBlank) res.nullOrNotBlanked() else  res
        }
        return null
    }

    fun getString(key: String, locale: Locale? = null): String? {
        // A null locale falls back to the device's default language.
        val localeStr = locale?.language ?: Locale.getDefault().language
        val res = getString(key, localeStr)
        return if(returnNullIfEmptyOrBlank) res.nullOrNotBlanked() else  res
    }

    fun getString(key: String): String? {
        val localeStr = Locale.getDefault().language
        val res = getString(key, localeStr)
        return if(returnNullIfEmptyOrBlank) res.nullOrNotBlanked() else  res
    }
}
