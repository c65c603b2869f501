package unnamed

import android.content.Context

/** The pages' names for the app's one store, [PreferenceStore]. */
object PreferenceHelper {
    fun getPreferences(context: Context) = PreferenceStore.getPreferences(context)
    fun getMmkv(context: Context) = PreferenceStore.getPreferences(context)
    fun sharedPreferences(context: Context) = PreferenceStore.getPreferences(context)
    fun getPrefs(context: Context) = PreferenceStore.getPreferences(context)
    fun with(context: Context) = PreferenceStore.getPreferences(context)
    fun get(context: Context) = PreferenceStore.getPreferences(context)
}
