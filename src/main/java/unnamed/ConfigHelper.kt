package unnamed

import android.content.Context
import android.content.pm.PackageManager

object ConfigHelper {
    /** A setting of the app from its manifest's meta-data, or null where the manifest sets none. */
    fun getString(context: Context, key: String): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(key)
}
