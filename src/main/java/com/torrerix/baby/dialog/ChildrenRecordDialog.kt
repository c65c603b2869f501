/*
 * Builds a dialog for adding a child record: the user picks a record type from a dropdown list,
 * picks a past date and time, and types an integer field and free text, then confirms.
 * onViewInflate runs initView, which wires the list adapter, the date picker, the cancel and
 * confirm buttons, and then colours both backgrounds with the color string. The list's click
 * handler stores the chosen position in the adapter, and the confirm handler reads it back to
 * index typeList. Confirm checks the type, then the time, and on success passes a
 * ChildrenRecordData to onCertain and closes the dialog.
 */
package com.torrerix.baby.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrerix.baby.adapter.ChildrenRecordTypeAdapter
import com.torrerix.baby.data.ChildrenRecordData
import com.torrerix.baby.data.ChildrenRecordType
import com.torrerix.baby.databinding.BabyDialogChildrenRecordAddBinding
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.dialog.DateYMDHMPickDialog
import com.torrerix.component.util.GlideUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.StringDecoder
import unnamed.ToastUtils

class ChildrenRecordDialog(context: Context, private val color: String, private val onCertain: (ChildrenRecordData) -> Unit) :
    BaseDialog<BabyDialogChildrenRecordAddBinding>(context) {

    private fun initView() {
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter
        adapter.setList(typeList)
        // A tap saves the row position in the adapter for the confirm handler to read, collapses
        // the dropdown group and shows the chosen type's value on the label.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setMSelectPosition(position)
            binding.selectGroup.visibility = View.GONE
            binding.type.text = typeList[position].value
        }

        binding.cancel.setOnClickListener {
            this.dismiss()
        }

        // Today's date is read once, when the view is set up, and seeds the picker's starting
        // year, month and day.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so January reads as 0 and is shifted to 1 for the picker.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        binding.time.setOnClickListener {
            val dialog = DateYMDHMPickDialog(
                context,
                "$year",
                "$month",
                "$day"
            ) {
                val ymd = "${it.year()}-${it.month()}-${it.day()} ${it.hour()}:${it.minute()}"
                val endTimestamp = ymdFormatToTimestamp(ymd)
                // A time later than now is rejected with a toast, and the label keeps its earlier
                // text.
                if (endTimestamp > System.currentTimeMillis()) {
                    ToastUtils.showToast(
                        context,
                        StringDecoder.decode(""),
                        1000
                    )
                    return@DateYMDHMPickDialog
                }
                binding.time.text = "${it.year()}-${it.month()}-${it.day()} ${it.hour()}:${it.minute()}"
            }
            dialog.show()
            dialog.setSecondVis(false)
        }

        binding.certain.setOnClickListener {
            val time = binding.time.text.toString()
            val lastTime = binding.lastTime.text.toString()
            val other = binding.other.text.toString()
            // Parsing happens before the checks; blank text simply fails to parse and yields 0.
            val timestamp = ymdFormatToTimestamp(time.trim())
            // A position of -1 means no type is picked yet; the checks run in the order type,
            // blank time, then unparsable time, and only the first failure shows a toast.
            if(adapter.selectPosition == -1) {
                ToastUtils.showToast(
                    context,
                    StringDecoder.decode(""),
                    1000
                )
                return@setOnClickListener
            }

            if(time.trim().isBlank()) {
                ToastUtils.showToast(
                    context,
                    StringDecoder.decode(""),
                    1000
                )
                return@setOnClickListener
            }

            // 0 is the failure value from ymdFormatToTimestamp, such as when the label text
            // doesn't fit the pattern.
            if(timestamp == 0L) {
                ToastUtils.showToast(
                    context,
                    StringDecoder.decode(""),
                    1000
                )
                return@setOnClickListener
            }

            // A lastTime that is not a whole number, such as empty or "1.5", is stored as -1.
            val data = ChildrenRecordData(typeList[adapter.selectPosition], timestamp, lastTime.trim().toIntOrNull() ?: -1, other.trim())
            onCertain.invoke(data)
            this.dismiss()
        }

        binding.type.setOnClickListener {
            binding.selectGroup.visibility = if (binding.selectGroup.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        // Color.parseColor throws IllegalArgumentException if color cannot be parsed.
        binding.layout_2.setBackgroundColor(Color.parseColor(color))
    }

    /**
     * With lenient parsing off, a field out of range, such as month 13, is rejected instead of
     * rolling into the next year; any exception gives 0, which callers treat as invalid.
     */
    private fun ymdFormatToTimestamp(ymd: String): Long {
        try {
            val format = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())
            format.isLenient = false
            val date = format.parse(ymd)
            return date.time // 毫秒数时间戳
        } catch (ex: Exception) {
            return 0L
        }
    }

    private val adapter = ChildrenRecordTypeAdapter()

    /**
     * Row positions in the adapter map one-to-one onto this list's order, so the two must stay in
     * step.
     */
    private val typeList = mutableListOf(
        ChildrenRecordType.FEED,
        ChildrenRecordType.SLEEP,
        ChildrenRecordType.WATER,
        ChildrenRecordType.MILE,
        ChildrenRecordType.OTHER,
        ChildrenRecordType.LANGUAGE
    )

    override fun onViewInflate() {
        initView()
        binding.bg.setBackgroundColor(Color.parseColor(color))
        GlideUtils.loadImage(StringDecoder.decode(""), binding.arrow)
    }

    override fun createViewBinding(): BabyDialogChildrenRecordAddBinding {
        return BabyDialogChildrenRecordAddBinding.inflate(LayoutInflater.from(context))
    }
}
