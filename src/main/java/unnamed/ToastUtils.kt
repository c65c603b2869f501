package unnamed

import android.content.Context
import android.widget.Toast

/** Shows a short message; Android offers a short and a long toast, so the duration picks the nearer one. */
object ToastUtils {
    fun showToast(context: Context, text: String, durationMillis: Long) {
        Toast.makeText(context, text, if (durationMillis > 2000L) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
