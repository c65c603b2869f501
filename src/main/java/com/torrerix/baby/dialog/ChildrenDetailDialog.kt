/*
 * Shows a read-only detail dialog for one ChildrenStoreData entry. BaseDialog gets its binding
 * from createViewBinding, and onViewInflate then wires the confirm button and fills the views.
 * Each text or image field is shown only when it is non-blank and set to GONE otherwise, so the
 * layout closes up around missing fields. The confirm button runs the caller's onCertain callback
 * and then closes the dialog.
 */
package com.torrerix.baby.dialog

import android.content.Context
import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.torrerix.baby.data.ChildrenStoreData
import com.torrerix.baby.databinding.BabyDialogChildrenCheckBinding
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.util.GlideUtils

/**
 * The color value must be a string that Color.parseColor accepts, such as "#FF8800". Otherwise
 * initData throws IllegalArgumentException when the dialog inflates.
 */
class ChildrenDetailDialog(
    context: Context,
    private val data: ChildrenStoreData,
    private val color: String,
    private val onCertain: () -> Unit
) : BaseDialog<BabyDialogChildrenCheckBinding>(context) {
    override fun createViewBinding(): BabyDialogChildrenCheckBinding {
        return BabyDialogChildrenCheckBinding.inflate(LayoutInflater.from(context))
    }

    override fun onViewInflate() {
        initView()
        initData()
    }

    private fun initView() {
        binding.certain.setOnClickListener {
            // The callback runs before dismiss, so the caller acts while the dialog is still open.
            onCertain()
            dismiss()
        }
    }

    private fun initData() {
        binding.layout_2.setBackgroundColor(Color.parseColor(color))
        // Lets long content scroll inside its own TextView instead of being cut off.
        binding.content.movementMethod = ScrollingMovementMethod.getInstance()

        if (data.title.isNullOrBlank().not()) {
            binding.title.text = data.title
            binding.title.visibility = View.VISIBLE
        } else {
            binding.title.visibility = View.GONE
        }

        if (data.subTitle.isNullOrBlank().not()) {
            binding.secondTitle.text = data.subTitle
            binding.secondTitle.visibility = View.VISIBLE
        } else {
            binding.secondTitle.visibility = View.GONE
        }

        if (data.pinyin.isNullOrBlank().not()) {
            binding.pinyin.text = data.pinyin
            binding.pinyin.visibility = View.VISIBLE
        } else {
            binding.pinyin.visibility = View.GONE
        }

        if (data.ageAndRhythm.isNullOrBlank().not()) {
            binding.age.text = data.ageAndRhythm
            binding.age.visibility = View.VISIBLE
        } else {
            binding.age.visibility = View.GONE
        }

        if (data.imgUrl.isNullOrBlank().not()) {
            // The elvis fallback only satisfies the nullable type, because this branch runs only
            // when imgUrl is non-blank.
            GlideUtils.loadImage(data.imgUrl ?: "", binding.iv)
            binding.iv.visibility = View.VISIBLE
        } else {
            binding.iv.visibility = View.GONE
        }

        if (data.content.isNullOrBlank().not()) {
            binding.content.text = data.content
            binding.content.visibility = View.VISIBLE
        } else {
            binding.content.visibility = View.GONE
        }
    }
}
