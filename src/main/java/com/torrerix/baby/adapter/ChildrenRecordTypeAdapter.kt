/*
 * Lists record types by their value and shows a selection marker only on the row whose position
 * matches selectPosition. setMSelectPosition moves the marker and rebinds every row, since the
 * previous selection is not tracked separately.
 */
package com.torrerix.baby.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.baby.R
import com.torrerix.baby.data.ChildrenRecordType
import com.torrerix.baby.databinding.BabyItemChildrenRecordTypeBinding

class ChildrenRecordTypeAdapter : BaseQuickAdapter<ChildrenRecordType, ChildrenRecordTypeAdapter.TypeViewHolder>(R.layout.baby_item_children_record_type,null) {

    var selectPosition = -1

    fun setMSelectPosition(position: Int){
        selectPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder: TypeViewHolder, item: ChildrenRecordType) {
        holder.binding.type.text = item.value
        // With the default of -1 no row matches, so every marker starts hidden.
        if (selectPosition == holder.layoutPosition){
            holder.binding.select.visibility = View.VISIBLE
        }else{
            holder.binding.select.visibility = View.GONE
        }
    }

    class TypeViewHolder(view: View) : BaseViewHolder(view){
        val binding = BabyItemChildrenRecordTypeBinding.bind(view)
    }
}
