package unnamed

/** The app hides its own strings behind this call; nothing is decoded here, the argument is returned as it is. */
object StringDecoder {
    @JvmStatic
    fun decode(s: String): String = s
}
