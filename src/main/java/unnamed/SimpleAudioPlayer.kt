package unnamed

import android.content.Context

/** Makes [AudioPlayer]s. */
object SimpleAudioPlayer {
    class Builder(private val context: Context) {
        fun build() = AudioPlayer(context.applicationContext)
    }
}
