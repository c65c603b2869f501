package unnamed

import android.content.Context
import android.net.Uri
import java.io.File

/** Turns a photo's stored address (a content uri, or a file path) into the Uri that the image loader reads. */
object UriResolver {
    fun resolve(context: Context, uri: String?): Uri? = when {
        uri.isNullOrBlank() -> null
        uri.startsWith("/") -> Uri.fromFile(File(uri))
        else -> Uri.parse(uri)
    }
}
