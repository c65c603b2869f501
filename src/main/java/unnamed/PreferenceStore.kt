package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store, kept in one preferences file. A put is kept at once, with no commit to call.
 * A key holds one value of any type: a read of another type than the one stored gets the caller's default.
 */
class PreferenceStore private constructor(private val prefs: SharedPreferences) {

    fun getInt(key: String, defValue: Int) = read(defValue) { prefs.getInt(key, defValue) }
    fun getLong(key: String, defValue: Long) = read(defValue) { prefs.getLong(key, defValue) }
    fun getFloat(key: String, defValue: Float) = read(defValue) { prefs.getFloat(key, defValue) }
    fun getBoolean(key: String, defValue: Boolean) = read(defValue) { prefs.getBoolean(key, defValue) }
    fun getString(key: String, defValue: String?): String? = read(defValue) { prefs.getString(key, defValue) }

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    fun putFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    private inline fun <T> read(defValue: T, get: () -> T): T =
        try {
            get()
        } catch (e: ClassCastException) {
            defValue
        }

    companion object {
        private const val FILE = "app_store"

        fun getPreferences(context: Context) =
            PreferenceStore(context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE))
    }
}
