package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

object PermissionUtil {
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Asks Android for [permission]; runs [onGranted] once it is granted, or shows [deniedText] if refused. */
    fun requestPermission(activity: ComponentActivity, permission: String, deniedText: String, onGranted: () -> Unit) =
        requestPermission(activity, permission, onGranted) { Toast.makeText(activity, deniedText, Toast.LENGTH_SHORT).show() }

    /** Asks Android for [permission]; runs [onGranted] once it is granted, or [onDenied] if refused. */
    fun requestPermission(activity: ComponentActivity, permission: String, onGranted: () -> Unit, onDenied: () -> Unit) {
        var launcher: ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register(
            "PermissionUtil:$permission", ActivityResultContracts.RequestPermission()
        ) { granted ->
            launcher?.unregister()
            if (granted) {
                onGranted()
            } else {
                onDenied()
            }
        }
        launcher.launch(permission)
    }
}
