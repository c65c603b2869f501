package unnamed

import org.json.JSONObject

/** Answer of a request to the app's server, as JSON. */
interface JsonCallback {
    fun callback(jsonObject: JSONObject)
}
