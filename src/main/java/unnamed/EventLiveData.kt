package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData of events, such as a reward: each value reaches the observers that are there when it comes, or, if it
 * came while none was, the first that comes after it; an observer that comes later, as a page that is made again
 * does, doesn't get it a second time.
 */
class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0
    private var delivered = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        var seen = delivered
        super.observe(owner) {
            if (seen < version) {
                seen = version
                delivered = version
                observer.onChanged(it)
            }
        }
    }
}
