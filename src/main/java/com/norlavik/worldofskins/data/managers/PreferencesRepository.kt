/*
 * Stores app settings and small per-id flags in five SharedPreferences stores from the application
 * context: the default store holds settings, and named stores hold the API key, reported ids,
 * uploaded skin hashes and chosen emoji. Most setters for the default store go through putValue,
 * which picks the typed put from the value's runtime type and saves with apply. Because apply
 * updates the in-memory map at once, a read right after a write in the same process sees the new
 * value. The id-keyed stores use the Long id as a decimal string key, so report and emoji lookups
 * match on that exact text.
 */
package com.norlavik.worldofskins.data.managers

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.Pair

@Singleton
class PreferencesRepository @Inject constructor(
    @ApplicationContext
    context: Context
) {
    /**
     * Kept only in memory and never written to a store, so it starts again at true whenever this
     * singleton is recreated with the process.
     */
    var NEED_SHOW_SNOW_IN_PAUSE = true
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val prefsPrivate = context.getSharedPreferences("apikeys", Context.MODE_PRIVATE)
    private val prefsReports = context.getSharedPreferences("reports", Context.MODE_PRIVATE)
    private val prefsUploads = context.getSharedPreferences("uploads", Context.MODE_PRIVATE)
    private val prefsEmoji = context.getSharedPreferences("emojicrn", Context.MODE_PRIVATE)
    val cacheDir: File = context.cacheDir

    fun saveApiKey(value: String) = prefsPrivate.edit().putString(API_VALUE, value).apply()
    /**
     * The placeholder is returned both when no key was saved and when the stored value is null, so
     * callers never receive null.
     */
    fun getSavedApiKey() =
        prefsPrivate.getString(API_VALUE, "YOUR_API_KEY")
            ?: "YOUR_API_KEY"

    fun getCountRateUs() = prefs.getInt(RATE_US, 0)
    fun setCountRateUs(count: Int) = putValue(RATE_US to count)

    fun getCCPARules() = prefs.getBoolean(CCPA_DEFAULT, false)
    fun setCCPARules() = putValue(CCPA_DEFAULT to true)

    fun getShowAge() = prefs.getBoolean(SHOW_AGE_DIALOG, true)
    fun setShowAge(value: Boolean) = putValue(SHOW_AGE_DIALOG to value)

    fun getSnow() = prefs.getBoolean(SHOW_SNOW, false)
    fun setSnow(value: Boolean) = putValue(SHOW_SNOW to value)

    fun getAge() = prefs.getInt(CURRENT_AGE, 0)
    fun setAge(value: Int) = putValue(CURRENT_AGE to value)

    fun getAppTheme() = prefs.getInt(APP_THEME, 1)
    fun saveAppTheme(value: Int) = putValue(APP_THEME to value)

    fun enableNotifySkins(value: Boolean) = putValue(NOTIFY_NEW_SKINS to value)
    fun getNotifySkins() = prefs.getBoolean(NOTIFY_NEW_SKINS, true)

    fun getTimeUpdateBackground() = prefs.getLong(TIME_UPDATE_SKINS_BACK, 0L)
    fun setTimeUpdateBackground(time: Long) = putValue(TIME_UPDATE_SKINS_BACK to time)

    /**
     * The upload hash is the key and the sha is the value, so a later call with the same hash
     * replaces the earlier sha.
     */
    fun setUploadSkin(hash: String, sha: String) = prefsUploads.edit().putString(hash, sha).apply()
    /**
     * True when hash is a stored upload hash (key) or the pixel sha recorded with one (value).
     */
    fun getUploadSkin(hash: String): Boolean {
        // Scans every entry instead of doing a key lookup, so a value can match too; after
        // setUploadSkin("a", "b"), both getUploadSkin("a") and getUploadSkin("b") return true.
        val ids = prefsUploads.all.filter {
            it.key == hash || it.value == hash
        }
        return ids.isNotEmpty()
    }

    fun setEmoji(id: Long, idEmoji: Int) = prefsEmoji.edit().putInt(id.toString(), idEmoji).apply()
    /**
     * True when any emoji is stored for the id, whatever its value; only the key is compared.
     */
    fun getAlreadyEmoji(id: Long): Boolean {
        val ids = prefsEmoji.all.keys.filter {
            it == id.toString()
        }
        return ids.isNotEmpty()
    }

    /**
     * Gives -1 when nothing is stored for the id, which cannot be told apart from a stored -1.
     */
    fun getEmojiById(id: Long) = prefsEmoji.getInt(id.toString(), -1)

    /**
     * After removal, getAlreadyEmoji returns false and getEmojiById returns -1 for this id.
     */
    fun removeEmoji(id: Long) = prefsEmoji.edit().remove(id.toString()).apply()

    /**
     * The stored 0 is only a marker, because getAlreadyReport checks just whether the key is
     * present.
     */
    fun setReports(id: Long) = prefsReports.edit().putInt(id.toString(), 0).apply()
    fun getAlreadyReport(id: Long): Boolean {
        val ids = prefsReports.all.keys.filter { idm ->
            idm == id.toString()
        }
        return ids.isNotEmpty()
    }

    /**
     * Defaults to 100 when no count has been saved.
     */
    fun getCountSkins() = prefs.getInt(COUNT_MAX_SKINS, 100)
    fun setCountSkins(count: Int) = putValue(COUNT_MAX_SKINS to count)

    fun getTimeOfUpdate() = prefs.getLong(TIME_OF_UPDATE, 0L)
    fun setTimeOfUpdate(time: Long) = prefs.edit().putLong(TIME_OF_UPDATE, time).apply()

    fun getTimeOfUpdateTop() = prefs.getLong(TIME_OF_UPDATE_TOP, 0L)
    fun setTimeOfUpdateTop(time: Long) = prefs.edit().putLong(TIME_OF_UPDATE_TOP, time).apply()

    /**
     * Chooses the typed put from the runtime type of second; for example, RATE_US to 3 boxes as
     * Int and goes to putInt. Any other type, such as Double, throws IllegalStateException before
     * apply, so nothing is written.
     */
    private fun putValue(pair: Pair<String, Any>) {
        val editor = prefs.edit()
        val key = pair.first
        when (val value = pair.second) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> error("On primitive types can be stored in Shared Preferences")
        }
        editor.apply()
    }

    /**
     * Keys for the default store, except API_VALUE, which is used in the apikeys store; renaming
     * one leaves old values unread, so reads fall back to their defaults.
     */
    companion object {
        const val CCPA_DEFAULT = "ccpa_default"
        const val SHOW_AGE_DIALOG = "age_dialog"
        const val SHOW_SNOW = "show_snow"
        const val CURRENT_AGE = "current_age"
        const val APP_THEME = "app_theme"
        const val NOTIFY_NEW_SKINS = "notify_new_skins"
        const val TIME_UPDATE_SKINS_BACK = "time_update_skins_background"
        const val COUNT_MAX_SKINS = "count_skins"
        const val TIME_OF_UPDATE = "time_of_update"
        const val TIME_OF_UPDATE_TOP = "time_of_update_top"
        const val API_VALUE = "api_value"
        const val RATE_US = "rate_us_new"
    }
}
