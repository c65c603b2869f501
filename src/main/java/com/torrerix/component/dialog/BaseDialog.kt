package com.torrerix.component.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding

/**
 * A dialog shown through its view binding. The binding is made and filled when the dialog is first shown,
 * after the subclass is constructed; the window is sized by getDialogWidth / getDialogHeight.
 */
abstract class BaseDialog<VB : ViewBinding>(context: Context) : AppCompatDialog(context) {

    lateinit var binding: VB

    abstract fun createViewBinding(): VB

    abstract fun onViewInflate()

    protected open fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    protected open fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createViewBinding()
        setContentView(binding.root)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(getDialogWidth(), getDialogHeight())
            setGravity(Gravity.CENTER)
        }
        onViewInflate()
    }
}
