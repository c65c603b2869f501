package unnamed

/** What an [AudioPlayer] plays: a sound at a web address. */
class AudioSource private constructor(val url: String?) {
    companion object {
        fun fromUrl(url: String?) = AudioSource(url)
    }
}
