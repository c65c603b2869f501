package unnamed

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/**
 * Plays one [AudioSource] through Android's MediaPlayer: [P0] sets the source, [prepare] makes it ready and
 * [y0] plays (true) or pauses (false). A source that can't be read plays nothing and has no duration.
 * Position and duration may be read from any thread.
 */
class AudioPlayer internal constructor(private val context: Context) {
    private val player = MediaPlayer()
    private var source: AudioSource? = null
    private var ready = false

    val currentPosition: Long
        @Synchronized get() = if (ready) player.currentPosition.toLong() else 0L

    val duration: Long
        @Synchronized get() = if (ready) player.duration.toLong() else 0L

    fun P0(source: AudioSource) {
        this.source = source
    }

    @Synchronized
    fun prepare() {
        ready = try {
            player.setDataSource(context, Uri.parse(source?.url ?: ""))
            player.prepare()
            true
        } catch (e: Exception) {
            false
        }
    }

    @Synchronized
    fun y0(playWhenReady: Boolean) {
        if (!ready) return
        if (playWhenReady) player.start() else player.pause()
    }

    @Synchronized
    fun stop() {
        if (ready) player.stop()
        ready = false
    }

    @Synchronized
    fun release() {
        ready = false
        player.release()
    }
}
