/*
 * Fills a shared result dialog for one of three calculators, choosing the branch by comparing
 * data.babyUtilsType with decoded strings. The generic result is cast inside each branch to
 * BloodData, Pregnant or BabyHeight to match that calculator. The three checks are separate ifs,
 * so each matching branch runs in turn and a later one overwrites any text that an earlier one
 * set.
 */
package com.torrerix.baby.dialog

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.torrerix.baby.data.ComputeUtilsData
import com.torrerix.baby.databinding.BabyDialogComputeResultBinding
import com.torrerix.component.data.BabyHeight
import com.torrerix.component.data.BloodData
import com.torrerix.component.data.Pregnant
import com.torrerix.component.dialog.BaseDialog
import unnamed.StringDecoder

class ComputeBloodResultDialog<T>(
    context: Context,
    private val result: T,
    private val data: ComputeUtilsData?
) :
    BaseDialog<BabyDialogComputeResultBinding>(context) {

    override fun onViewInflate() {
        binding.dialogClose.setOnClickListener {
            dismiss()
        }
        // With null data only the close button works and the layout's default texts stay in place.
        data ?: return
        if (!data.babyUtilsType.isNullOrBlank() && data.babyUtilsType == StringDecoder.decode("")) {
            // A nullable cast lets a null result through, and the safe calls then set the texts to
            // null, which shows them as empty; a non-null result of another type throws.
            result as BloodData?
            binding.dialogImpossible.text = result?.impossibleStr
            binding.dialogResult.text = result?.possibleStr
        }
        if (!data.babyUtilsType.isNullOrBlank() && data.babyUtilsType == StringDecoder.decode("")) {
            result as Pregnant?
            binding.dialogTitle.text = StringDecoder.decode("")
            binding.dialogTv.text = StringDecoder.decode("")
            binding.dialogImpossibleTv.text = "${StringDecoder.decode("")}${result?.week}周"
            binding.dialogImpossible.visibility = View.GONE
            binding.dialogCertain.visibility = View.VISIBLE
            binding.dialogResult.text = result?.preDate
            binding.dialogCertain.setOnClickListener {
                dismiss()
            }
        }
        if (!data.babyUtilsType.isNullOrBlank() && data.babyUtilsType == StringDecoder.decode("")) {
            // This cast is not nullable, so a null result throws here as well.
            result as BabyHeight
            binding.dialogTitle.text = StringDecoder.decode("")
            binding.dialogTv.text = StringDecoder.decode("")
            binding.dialogImpossibleTv.text = StringDecoder.decode("")
            Log.d(StringDecoder.decode(""), result.toString())
            // Boy height is (father + mother) × 1.08 / 2 and girl height is (father × 0.923 +
            // mother) / 2; for 175 and 160 that gives 180.9 and about 160.76.
            val boy =
                ((result.fatherHeight.toFloat() + result.motherHeight.toFloat()) * 1.08) / 2.0
            val girl =
                ((result.fatherHeight.toFloat() * 0.923) + result.motherHeight.toFloat()) / 2.0
            binding.dialogResult.text = String.format(StringDecoder.decode(""), boy)
            binding.dialogImpossible.text = String.format(StringDecoder.decode(""), girl)
        }
    }

    override fun createViewBinding(): BabyDialogComputeResultBinding {
        return BabyDialogComputeResultBinding.inflate(LayoutInflater.from(context))
    }
}
