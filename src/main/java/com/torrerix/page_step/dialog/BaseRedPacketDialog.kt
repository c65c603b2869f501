/*
 * Shows a generic red-packet dialog from a caller-supplied layout, stretched to full width, sized
 * to its content and centred over a transparent window background. It looks up four image views by
 * fixed ids, loads the matching URL into each one it finds, and starts the finger guide. A tap on
 * the open image calls onReward and a tap on the close image calls onClose, and each then
 * dismisses the dialog. A layout may leave out any of the four views, and the work for that view
 * is then skipped.
 */
package com.torrerix.page_step.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import com.bumptech.glide.Glide
import com.torrerix.page_step.R
import unnamed.ClickFilter

class BaseRedPacketDialog(
    context: Context,
    private val layoutId: Int,
    private val redPacketUrl: String,
    private val openUrl: String,
    private val closeUrl: String,
    private val fingerUrl : String,
    private val onReward: () -> Unit,
    private val onClose: () -> Unit
) : AppCompatDialog(context) {
    private fun getGravity(): Int {
        return Gravity.CENTER
    }

    private fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Clears the window background so only the layout draws, then applies the width, height and
     * gravity above.
     */
    private fun setWindowSize() {
        val window = this.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window?.attributes
        params?.width = getDialogWidth()
        params?.height = getDialogHeight()
        params?.gravity = getGravity()
        // Assigning the attributes back is what makes the window take the changed values.
        window?.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        setWindowSize()

        // Each lookup is null when the layout has no view with that id, and the ?.let and ?. calls
        // below then skip it.
        val ivRedPacket: ImageView? = findViewById(R.id.redPacketUrl)
        val ivOpen: ImageView? = findViewById(R.id.openUrl)
        val ivClose: ImageView? = findViewById(R.id.closeUrl)
        val ivFinger: ImageView? = findViewById(R.id.fingerUrl)

        ivRedPacket?.let {
            Glide.with(context).load(redPacketUrl).into(it)
        }

        ivOpen?.let {
            Glide.with(context).load(openUrl).into(it)
        }

        ivClose?.let { Glide.with(context).load(closeUrl).into(it) }
        ivFinger?.let { Glide.with(context).load(fingerUrl).into(it) }


        // The callback runs before dismiss, so it still sees the dialog showing.
        ivOpen?.setOnClickListener {
            onReward()
            dismiss()
        }

        ivClose?.setOnClickListener {
            onClose()
            dismiss()
        }

        ivFinger?.let {
            ClickFilter.startFingerGuide(it, context)
        }
    }
}
