package unnamed

/** A click gate: locked while the clicked work runs, opened again when it completes. */
interface ClickLock {
    fun lock()
    fun complete()
}
