/*
 * Contract for setting up widgets from a string-to-string map.
 */
package unnamed

interface WidgetInitializer {
    fun init(widgetMap: Map<String, String>)
}
