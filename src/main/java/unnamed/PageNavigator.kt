/*
 * Each method hands a target to the system: privacy and agreement are paths appended to
 * AppConfig's base url, feedback opens only when its url isn't blank, and settings go through an
 * intent for this package.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens the pages behind the "mine" page's items. */
object PageNavigator {
    fun openPrivacy(context: Context) = AppConfig.openUrl(context, AppConfig.baseUrl() + "privacy")

    fun openAgreement(context: Context) = AppConfig.openUrl(context, AppConfig.baseUrl() + "agreement")

    fun openFeedback(context: Context) {
        val url = AppConfig.getFeedbackUrl()
        if (url.isNotBlank()) AppConfig.openUrl(context, url)
    }

    /** This app's page in the system settings. */
    fun openSetting(context: Context) {
        // NEW_TASK lets this start from a context that is not an activity.
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
