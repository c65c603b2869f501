/*
 * Lets the user enter or edit a child's name and birth date, and hands both back through
 * onCertain. onViewInflate fills the fields from babyData. Tapping the date field opens a
 * DatePickerDialog, and the picked day is kept in date. The confirm button checks that both values
 * are present and writes them into babyData. It then calls the callback, so the caller receives
 * the values and also sees the changed babyData object.
 */
package com.torrerix.baby.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.torrerix.baby.data.ChildrenData
import com.torrerix.baby.databinding.BabyDialogChildrenNameBinding
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.dialog.DatePickerDialog
import com.torrerix.component.util.CalendarUtil
import unnamed.DateUtils
import unnamed.StringDecoder
import unnamed.ToastUtils

class ChildrenNameDialog(
    context: Context,
    private val color: String,
    private val babyData: ChildrenData,
    private val onCertain: (name: String, date: Long) -> Unit
) : BaseDialog<BabyDialogChildrenNameBinding>(context) {

    /**
     * Holds the picked birth date, where 0L means no date has been chosen yet. The confirm handler
     * rejects that value.
     */
    var date: Long = 0L

    override fun createViewBinding(): BabyDialogChildrenNameBinding {
        return BabyDialogChildrenNameBinding.inflate(LayoutInflater.from(context))
    }

    override fun onViewInflate() {
        initView()

        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.dateIv)

        if (babyData.name.isBlank().not()) {
            binding.nameEt.setText(babyData.name)
        }
        // A bornDate of 0L counts as unset, which matches the starting value of date, so the field
        // stays empty.
        if (babyData.bornDate != 0L) {
            date = babyData.bornDate
            binding.dateEt.setText(DateUtils.formatDate(date))
        }
    }

    private fun initView() {
        binding.layout_2.setBackgroundColor(Color.parseColor(color))

        binding.cancel.setOnClickListener {
            dismiss()
        }

        binding.dateEt.setOnClickListener {
            DatePickerDialog(context) { dateInfo ->
                val strDate =
                    "${dateInfo.year}-${dateInfo.monthOfYear + 1}-${dateInfo.dayOfMonth}"
                // A birth date in the future is rejected
                if (DateUtils.parseDate(strDate) > CalendarUtil.dayOf(System.currentTimeMillis())) {
                    ToastUtils.showToast(
                        context,
                        StringDecoder.decode(""),
                        1000
                    )
                    return@DatePickerDialog
                }
                // date changes only after the future-date check passes, so a rejected pick keeps
                // the earlier value and text.
                date = DateUtils.parseDate(strDate)
                binding.dateEt.setText(strDate)
            }.show()
        }

        binding.certain.setOnClickListener {
            // Trimming means a name of only spaces is rejected, and a valid name is stored without
            // surrounding spaces.
            val name = binding.nameEt.text.toString().trim()
            if (name.isBlank()) {
                ToastUtils.showToast(
                    context,
                    StringDecoder.decode(""),
                    1000
                )
                return@setOnClickListener
            }
            // This catches the case where neither babyData nor the picker supplied a date.
            if (date == 0L) {
                ToastUtils.showToast(
                    context,
                    StringDecoder.decode(""),
                    1000
                )
                return@setOnClickListener
            }
            // babyData is changed in place before the callback runs, so anyone holding the same
            // object sees the new name and date.
            babyData.name = name
            babyData.bornDate = date
            onCertain(name, date)
            dismiss()
        }
    }
}
