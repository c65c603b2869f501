/*
 * Shows a confirm dialog with yes, no and close controls, built from a caller-supplied layout.
 * onCreate inflates the layout, sizes the window and binds the views by id. It wires yes to
 * yesCallback and both no and close to noCallback, each followed by dismiss. The chainable setters
 * restyle the bound views and return the dialog. Each setter has an effect only after onCreate has
 * bound the views.
 */
package com.torrerix.page_step.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import com.bumptech.glide.Glide
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.RoundConstraintLayout
import com.torrerix.component.view.RoundTextView
import com.torrerix.page_step.R

/**
 * The layout must provide the ids yes, no, title, layout and close; any that is missing leaves its
 * field null and that control inert.
 */
class BaseYesNoDialog(
        context: Context,
        @LayoutRes private val layoutId: Int,
        private val yesCallback: () -> Unit,
        private val noCallback: () -> Unit
) : AppCompatDialog(context) {

    private var yesBtn: RoundTextView? = null
    private var noBtn: RoundTextView? = null

    private var title: TextView? = null

    private var bg: RoundConstraintLayout? = null

    private var close: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        setWindowSize()
        yesBtn = findViewById(R.id.yes)
        noBtn = findViewById(R.id.no)
        title = findViewById(R.id.title)
        bg = findViewById(R.id.layout)
        close = findViewById(R.id.close)


        // Close is treated as a "no" answer, so callers get noCallback on either path.
        close?.setOnClickListener {
            noCallback.invoke()
            dismiss()
        }

        yesBtn?.setOnClickListener {
            yesCallback.invoke()
            dismiss()
        }

        noBtn?.setOnClickListener {
            noCallback.invoke()
            dismiss()
        }
    }

    /**
     * The image goes to the RoundConstraintLayout found by the layout id, through
     * GlideUtils.loadImage.
     */
    fun setBackGroundUrl(url: String): BaseYesNoDialog {
        bg?.let {
            GlideUtils.loadImage(url, it)
        }
        return this
    }

    /**
     * Takes a string such as "#FF0000"; Color.parseColor throws IllegalArgumentException for a
     * string it cannot parse, and the same holds for each color setter below.
     */
    fun setBackGroundColor(color: String): BaseYesNoDialog {
        bg?.setBackgroundColor(Color.parseColor(color))
        return this
    }

    /**
     * Being an overload for String, a string argument sets the layout's title TextView rather than
     * the window title from AppCompatDialog.
     */
    fun setTitle(title: String): BaseYesNoDialog {
        this.title?.text = title
        return this
    }

    fun setYesBtnTv(text: String): BaseYesNoDialog {
        yesBtn?.text = text
        return this
    }

    fun setYesBtnTextColor(color: String): BaseYesNoDialog {
        yesBtn?.setTextColor(Color.parseColor(color))
        return this
    }

    fun setYesBtnTextBackgroundColor(color: String): BaseYesNoDialog {
        yesBtn?.setBackgroundColor(Color.parseColor(color))
        return this
    }

    fun setNoBtnTv(text: String): BaseYesNoDialog {
        noBtn?.text = text
        return this
    }

    fun setNoBtnTextColor(color: String): BaseYesNoDialog {
        noBtn?.setTextColor(Color.parseColor(color))
        return this
    }

    fun setNoBtnTextBackgroundColor(color: String): BaseYesNoDialog {
        noBtn?.setBackgroundColor(Color.parseColor(color))
        return this
    }


    /**
     * The Glide request is built even if close is null, but it is only run into the view when one
     * is bound.
     */
    fun setCloseUrl(url: String): BaseYesNoDialog {
        val request = Glide.with(context.applicationContext).load(url)
        close?.let {
            request.into(it)
        }
        return this
    }

    /**
     * 设置窗口样式
     */
    private fun setWindowSize() {
        // Applies the same transparent, full-width, content-height, centered window as the other
        // dialog, skipped if the window is null.
        window?.apply {
            //设置window普通背景
            setBackgroundDrawableResource(android.R.color.transparent)
            val params = attributes
            params.width = getDialogWidth()
            params.height = getDialogHeight()
            //设置窗口居中
            params.gravity = getGravity()
            attributes = params
        }
    }

    /**
     * 获取dialog的宽
     */
    private fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * 获取dialog的高
     */
    private fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * 获取重心位置
     */
    private fun getGravity(): Int {
        return Gravity.CENTER
    }
}
