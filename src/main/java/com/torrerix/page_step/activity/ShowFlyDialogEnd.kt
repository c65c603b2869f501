package com.torrerix.page_step.activity

/** The end of AudioActivityShowFlyDialogRunnable's burst: the packets fly to (endX, endY) and the added money shows. */
class ShowFlyDialogEnd(
    private val runnable: AudioActivityShowFlyDialogRunnable,
    private val endX: Float,
    private val endY: Float
) : () -> Unit {
    override fun invoke() = AudioActivityFlyAnimation(runnable.activity, endX, endY, runnable.reward).invoke()
}
