/*
 * Lists child records, each row showing the record type's value, a formatted timestamp, an
 * optional lastTime line and an optional note. Rows whose lastTime is -1 or whose note is blank
 * hide that line with GONE so it takes no space. All rows share one background color, and
 * setThemeColor swaps it for every row by forcing a full rebind.
 */
package com.torrerix.baby.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.baby.R
import com.torrerix.baby.data.ChildrenRecordData
import com.torrerix.baby.databinding.BabyItemChildrenRecordBinding
import java.text.SimpleDateFormat
import java.util.Date
import unnamed.StringDecoder

class ChildrenRecordAdapter : BaseQuickAdapter<ChildrenRecordData, ChildrenRecordAdapter.RecordViewHolder>(R.layout.baby_item_children_record,null) {

    /**
     * Takes epoch milliseconds and builds a fresh formatter on each call, using the default locale
     * and time zone.
     */
    fun getFormatDate(time:Long): String {
        val date = Date(time)
        val simpleDateFormat = SimpleDateFormat(StringDecoder.decode(""))
        return simpleDateFormat.format(date)
    }

    private var color = StringDecoder.decode("")

    fun setThemeColor(color:String){
        this.color = color
        notifyDataSetChanged()
    }

    override fun convert(holder: RecordViewHolder, item: ChildrenRecordData) {
        with(holder.binding){
            title.text = item.type.value

            date.text = StringDecoder.decode("") + getFormatDate(item.time)

            // -1 marks an absent value. Any other number, including 0, is shown between a prefix
            // and a suffix.
            if (item.lastTime != -1){
                lastTime.text = StringDecoder.decode("") + item.lastTime + StringDecoder.decode("")
                lastTime.visibility = View.VISIBLE
            }else{
                lastTime.visibility = View.GONE
            }

            if (item.other.isNotBlank()){
                other.text = StringDecoder.decode("") + item.other
                other.visibility = View.VISIBLE
            }else{
                other.visibility = View.GONE
            }

            // Color.parseColor throws IllegalArgumentException here if color is not a parsable
            // color string.
            bg.setBackgroundColor(Color.parseColor(color))
        }
    }

    class RecordViewHolder(view: View) : BaseViewHolder(view){
        val binding = BabyItemChildrenRecordBinding.bind(view)
    }
}
