package unnamed

/** The step pages' hidden strings: the same decoder as [StringDecoder]. */
object FrgStepResDecoder {
    fun decode(s: String): String = StringDecoder.decode(s)
}
