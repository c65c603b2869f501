package com.torrerix.page_step.fragment

import com.blankj.utilcode.util.Utils
import unnamed.ToastUtils

/** The pages' short message where they hold no context: shown in the app's. */
object Toaster {
    fun showToast(text: String) = ToastUtils.showToast(Utils.getApp(), text, 0L)
}
