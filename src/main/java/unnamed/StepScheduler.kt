package unnamed

/** Runs the steps of a start-up flow one after another; each step runs at once unless the implementer holds it. */
interface StepScheduler {
    fun runStep(step: () -> Unit) = step()
    fun runWhenReady(step: () -> Unit) = step()
    fun runNextStep(step: () -> Unit) = step()
    fun runFinalStep(step: () -> Unit) = step()
}
