package unnamed

/** The app hides its own strings behind this call; nothing is decoded here, the argument is returned as it is. */
object StringDecoder {
    @JvmStatic
    fun decode(s: String): String = s
}

/** The app's string decoder under the name the com.ju pages call: StringDecoder.decode. */
object v95 {
    @JvmStatic
    fun jfrbb(s: String): String = StringDecoder.decode(s)
}
