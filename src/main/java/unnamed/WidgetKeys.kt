/*
 * Four string constants, decoded once when the object initialises and exposed to Java as static
 * fields through @JvmField.
 */
package unnamed

object WidgetKeys{
  @JvmField val firstConstant = StringDecoder.decode("")
  @JvmField val secondConstant = StringDecoder.decode("")
  @JvmField val thirdConstant = StringDecoder.decode("")
  @JvmField val fourthConstant = StringDecoder.decode("")

}
