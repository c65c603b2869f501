package unnamed

import com.relax.game.data.bean.BaseData

/** Answer of a request to the app's server, parsed into its bean. */
interface RequestCallback {
    fun callback(data: BaseData?)
}
