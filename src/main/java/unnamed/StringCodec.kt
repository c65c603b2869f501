package unnamed

/** The app's string decoder under the name the ad adapters call: StringDecoder.decode. */
object StringCodec {
    @JvmStatic
    fun decode(s: String): String = StringDecoder.decode(s)
}

/** The app's string decoder under the name the com.ju pages call: StringDecoder.decode. */
object v95 {
    @JvmStatic
    fun jfrbb(s: String): String = StringDecoder.decode(s)
}
