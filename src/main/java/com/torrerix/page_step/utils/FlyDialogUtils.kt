/*
 * Shows a fly animation dialog from the screen centre toward a target point kept in shared state.
 * setTarget should run before startFly, or the target stays at 0,0.
 */
package com.torrerix.page_step.utils

import android.content.Context

import com.torrerix.page_step.dialog.FlyViewDialog

object FlyDialogUtils {

    private var targetX: Float = 0f
    private var targetY: Float = 0f

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun startFly(context: Context,callback: () -> Unit) {
        // Declared before construction so the finish lambda can dismiss the very dialog it belongs
        // to, then notify the caller.
        var mFlyDialog: FlyViewDialog? = null
        mFlyDialog = FlyViewDialog(
            context,
            getScreenWidth(context).toFloat()/2,
            getScreenHeight(context).toFloat()/2,targetX,targetY) {
                mFlyDialog?.dismiss()
                callback.invoke()
            }
        mFlyDialog.show()
    }

    fun setTarget(targetX: Float, targetY: Float) {
        FlyDialogUtils.targetX = targetX
        FlyDialogUtils.targetY = targetY
    }

}
