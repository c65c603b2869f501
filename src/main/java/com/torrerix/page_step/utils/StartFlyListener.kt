package com.torrerix.page_step.utils

/** The end of FlyViewDialog's flight as FlyDialogUtils hands it on; the dialog takes it as its callback. */
interface StartFlyListener : () -> Unit {
    fun onEnd()

    override fun invoke() = onEnd()
}
