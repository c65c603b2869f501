package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner

/** The app's state that pages watch. */
object AppStateStore {
    private val foreground by lazy {
        MutableLiveData<Boolean>().also { live ->
            ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_STOP) {
                    live.value = event == Lifecycle.Event.ON_START
                }
            })
        }
    }
    private val loginStatus = MutableLiveData<Boolean>()
    private val redPacket = EventLiveData<Boolean>()

    /** True when the app comes to the foreground, false when it leaves it (ProcessLifecycleOwner, started by its
     *  provider in the manifest). Asked for on the main thread. */
    fun foregroundLiveData(): LiveData<Boolean> = foreground

    /** Whether the user is logged in, that is, has bound an AliPay account to be paid out to. */
    fun getLoginStatusLiveData() = loginStatus

    /** A red packet is due: the user has started a game from the game list. */
    fun redPacketEvent() = redPacket
}
