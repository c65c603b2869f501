package com.torrerix.baby.activity

import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.torrerix.baby.R
import com.torrerix.baby.data.ComputeUtilsData
import com.torrerix.baby.databinding.BabyActivityComputeCommonBinding
import com.torrerix.baby.dialog.ComputeBloodResultDialog
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BabyHeight
import com.torrerix.component.data.BloodData
import com.torrerix.component.data.Pregnant
import com.torrerix.component.dialog.DatePickerDialog
import com.torrerix.component.util.CalendarUtil
import unnamed.DateUtils
import unnamed.StringDecoder
import unnamed.ToastUtils
import java.util.Calendar

/**
 * The blood type, due date and adult height tools, opened from their ComputeUtilsView card with the card's JSON
 * (its babyUtilsType names the tool): the parents' two entries, or the last period's first day, then the result
 * in ComputeBloodResultDialog.
 */
class ComputeCommonActivity : BaseActivity<BabyActivityComputeCommonBinding>() {

    private var data: ComputeUtilsData? = null
    private var lastPeriod = 0L

    override fun createViewBinding() = BabyActivityComputeCommonBinding.inflate(LayoutInflater.from(this))

    override fun onViewInflate() {
        data = Gson().fromJson(intent.getStringExtra(StringDecoder.decode("")), ComputeUtilsData::class.java)
        when (data?.babyUtilsType) {
            BLOOD -> form(R.string.baby_blood_title, R.string.baby_blood_father, R.string.baby_blood_mother)
            DUE_DATE -> {
                form(R.string.baby_due_title, R.string.baby_due_first, 0)
                binding.first.isFocusable = false
                binding.first.setOnClickListener { pickLastPeriod() }
            }
            else -> form(R.string.baby_height_title, R.string.baby_height_father, R.string.baby_height_mother)
        }
        binding.certain.setOnClickListener { compute() }
    }

    private fun form(title: Int, first: Int, second: Int) {
        binding.title.setText(title)
        binding.first.setHint(first)
        if (second == 0) binding.second.visibility = View.GONE else binding.second.setHint(second)
    }

    private fun pickLastPeriod() {
        DatePickerDialog(this) {
            val day = DateUtils.parseDate("${it.year}-${it.monthOfYear + 1}-${it.dayOfMonth}")
            if (day > CalendarUtil.dayOf(System.currentTimeMillis())) {
                ToastUtils.showToast(this, getString(R.string.baby_due_wrong), 1000L)
                return@DatePickerDialog
            }
            lastPeriod = day
            binding.first.setText(DateUtils.formatDate(day))
        }.show()
    }

    private fun compute() {
        val first = binding.first.text.toString().trim()
        val second = binding.second.text.toString().trim()
        val (result, wrong) = when (data?.babyUtilsType) {
            BLOOD -> bloodOf(first, second) to R.string.baby_blood_wrong
            DUE_DATE -> (if (lastPeriod == 0L) null else pregnantOf(lastPeriod, System.currentTimeMillis())) to R.string.baby_due_wrong
            else -> (if ((first.toFloatOrNull() ?: 0f) > 0 && (second.toFloatOrNull() ?: 0f) > 0) BabyHeight(first, second) else null) to
                R.string.baby_height_wrong
        }
        if (result == null) ToastUtils.showToast(this, getString(wrong), 1000L) else ComputeBloodResultDialog(this, result, data).show()
    }

    companion object {
        /** The babyUtilsType of the blood type and due date cards (res/raw/baby_tools.json); any other is the height tool. */
        const val BLOOD = "blood"
        const val DUE_DATE = "due_date"

        private val TYPES = listOf("A", "B", "AB", "O")

        /** The ABO types a child of these parents can and can't have; null when one is not a blood type. */
        fun bloodOf(father: String, mother: String): BloodData? {
            val f = alleles(father) ?: return null
            val m = alleles(mother) ?: return null
            val possible = f.flatMap { a -> m.map { b -> typeOf(a, b) } }.toSet()
            return BloodData(TYPES.filter { it in possible }.joinToString(", "), TYPES.filterNot { it in possible }.joinToString(", "))
        }

        /** The alleles that a parent of this type may pass on. */
        private fun alleles(type: String) = when (type.uppercase()) {
            "A" -> "AO"
            "B" -> "BO"
            "AB" -> "AB"
            "O" -> "O"
            else -> null
        }

        /** The type of a child with alleles [a] and [b]: O only with two O alleles. */
        private fun typeOf(a: Char, b: Char) = when {
            a == b || b == 'O' -> "$a"
            a == 'O' -> "$b"
            else -> "AB"
        }

        /** The week of pregnancy today and the due date: 280 days after the last period's first day. */
        fun pregnantOf(lastPeriod: Long, now: Long): Pregnant {
            val due = Calendar.getInstance().apply { timeInMillis = lastPeriod; add(Calendar.DAY_OF_YEAR, 280) }
            return Pregnant(DateUtils.daysBetween(lastPeriod, now) / 7, DateUtils.formatDate(due.timeInMillis))
        }
    }
}
