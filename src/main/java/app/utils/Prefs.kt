/*
 * Keeps app state in one private SharedPreferences file named "Prefs" through a singleton. Each
 * setting is an overloaded pair: a one-argument read that returns a default when the key is
 * absent, and a two-argument write. Writes go through the core-ktx edit block, which applies
 * changes without blocking the caller. performTimeLastSession links two entries: when run, it
 * resets the ad impression counter on the first call of each calendar day.
 */
package app.utils

import android.content.Context
import android.content.Context.MODE_PRIVATE

import androidx.core.content.edit

import java.util.Calendar

object Prefs {
    private const val PREFS = "Prefs"

    /**
     * Sort codes stored under the typeSortApps key; getSortType falls back to 0, sort by name.
     */
    const val TYPE_sortByName = 0
    const val TYPE_sortByDateCreated = 1
    const val TYPE_sortBySize = 2

    private const val KEY_countSessions = "countSessions"
    fun countSessions(context: Context): Int = context.getSharedPreferences(PREFS, MODE_PRIVATE).getInt(KEY_countSessions, 0)
    /**
     * The session counter reads 0 when unset, and nothing here increments it, so callers read, add
     * and write it back.
     */
    fun countSessions(context: Context, value: Int): Unit = context.getSharedPreferences(PREFS, MODE_PRIVATE).edit { putInt(KEY_countSessions, value) }

    private const val KEY_timeLastSession = "timeLastSession"
    /**
     * With no stored value this returns 0, so a missing timestamp counts as another day and is
     * written on the first check.
     */
    private fun timeLastSession(context: Context): Long = context.getSharedPreferences(PREFS, MODE_PRIVATE).getLong(KEY_timeLastSession, 0L)
    /**
     * This holds the moment a new calendar day was first seen, not the latest session, because
     * performTimeLastSession only writes when the day changes.
     */
    private fun timeLastSession(context: Context, value: Long): Unit = context.getSharedPreferences(PREFS, MODE_PRIVATE).edit { putLong(KEY_timeLastSession, value) }
    /**
     * Compares today with the stored timestamp by year, month and day of year in the default time
     * zone. Any difference, including a missing value read as epoch 0, sets the ad impression
     * count to 0 and records the current time, so two calls on the same day write only once.
     */
    fun performTimeLastSession(context: Context) {
        val today = Calendar.getInstance()
        // The stored millis are loaded into a Calendar in the same zone, so both dates are
        // compared field by field.
        val lastSessionDay = Calendar.getInstance().also { it.timeInMillis = timeLastSession(context) }
        if (today[Calendar.YEAR] != lastSessionDay[Calendar.YEAR]
            || today[Calendar.MONTH] != lastSessionDay[Calendar.MONTH]
            || today[Calendar.DAY_OF_YEAR] != lastSessionDay[Calendar.DAY_OF_YEAR]
        ) {
            countAdsImpressions(context, 0)
            timeLastSession(context, System.currentTimeMillis())
        }
    }
    private const val KEY_countAdsImpressions = "countAdsImpressions"
    /**
     * This Long counter of ad impressions reads 0 when unset and is cleared on each new day by
     * performTimeLastSession.
     */
    fun countAdsImpressions(context: Context): Long = context.getSharedPreferences(PREFS, MODE_PRIVATE).getLong(KEY_countAdsImpressions, 0L)
    fun countAdsImpressions(context: Context, value: Long): Unit = context.getSharedPreferences(PREFS, MODE_PRIVATE).edit { putLong(KEY_countAdsImpressions, value) }

    private const val KEY_isCompletedOnboard = "isCompletedOnboard"
    fun isCompletedOnboard(context: Context) = context.getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_isCompletedOnboard, false)
    fun isCompletedOnboard(context: Context, value: Boolean) = context.getSharedPreferences(PREFS, MODE_PRIVATE).edit { putBoolean(KEY_isCompletedOnboard, value) }

    private const val KEY_isPremium = "isPremium"
    fun isPremium(context: Context) = context.getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_isPremium, false)
    fun isPremium(context: Context, isPremium: Boolean) = context.getSharedPreferences(PREFS, MODE_PRIVATE).edit { putBoolean(KEY_isPremium, isPremium) }

    private const val KEY_filesFavouritesPaths = "filesFavouritesPaths"
    /**
     * Favourite file paths are a string set; a missing key yields the empty mutable default, so
     * the non-null assertion holds.
     */
    fun filesFavouritesPaths(context: Context): MutableSet<String> = context.getSharedPreferences(PREFS, MODE_PRIVATE).getStringSet(KEY_filesFavouritesPaths, mutableSetOf())!!
    fun filesFavouritesPaths(context: Context, paths: MutableSet<String>): Unit = context.getSharedPreferences(PREFS, MODE_PRIVATE).edit { putStringSet(KEY_filesFavouritesPaths, paths) }

    private const val KEY_filesRecentPaths = "filesRecentPaths"
    /**
     * Recent file paths are stored as a whole set and replaced in full on each write.
     */
    fun filesRecentPaths(context: Context): MutableSet<String> = context.getSharedPreferences(PREFS, MODE_PRIVATE).getStringSet(KEY_filesRecentPaths, mutableSetOf())!!
    fun filesRecentPaths(context: Context, paths: MutableSet<String>): Unit = context.getSharedPreferences(PREFS, MODE_PRIVATE).edit { putStringSet(KEY_filesRecentPaths, paths) }

    private const val KEY_isCompletedPopupRate = "isCompletedPopupRate"
    fun isCompletedPopupRate(context: Context) = context.getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_isCompletedPopupRate, false)
    fun isCompletedPopupRate(context: Context, value: Boolean): Unit = context.getSharedPreferences(PREFS, MODE_PRIVATE).edit { putBoolean(KEY_isCompletedPopupRate, value) }

    private const val KEY_isViewList = "isViewList"
    /**
     * These boolean view flags default to false when never written.
     */
    fun isViewList(context: Context): Boolean = context.getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_isViewList, false)
    fun isViewList(context: Context, value: Boolean): Unit = context.getSharedPreferences(PREFS, MODE_PRIVATE).edit { putBoolean(KEY_isViewList, value) }

    private const val KEY_isSortReverse = "isSortReverse"
    fun isSortReverse(context: Context): Boolean = context.getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_isSortReverse, false)
    fun isSortReverse(context: Context, value: Boolean): Unit = context.getSharedPreferences(PREFS, MODE_PRIVATE).edit { putBoolean(KEY_isSortReverse, value) }

    /**
     * The stored key is typeSortApps, which differs from the constant's name; changing the string
     * would lose saved sort choices.
     */
    private const val KEY_typeSort = "typeSortApps"
    fun setSortType(context: Context, typeSort: Int): Unit = context.getSharedPreferences(PREFS, MODE_PRIVATE).edit { putInt(KEY_typeSort, typeSort) }
    fun getSortType(context: Context): Int = context.getSharedPreferences(PREFS, MODE_PRIVATE).getInt(KEY_typeSort, TYPE_sortByName)
}
