/*
 * Shows a list of strings as tab labels and gives the row at the stored selected position its own
 * background branch, while every other row takes the other branch. setMSelectPosition changes the
 * selection and redraws all rows.
 */
package com.torrerix.baby.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.baby.R
import com.torrerix.baby.databinding.BabyItemChildrenStoreTabBinding
import unnamed.StringDecoder

class ChildrenItemTabAdapter : BaseQuickAdapter<String, ChildrenItemTabAdapter.TabViewHolder>(R.layout.baby_item_children_store_tab,null) {
    /**
     * Starts at -1, which no row position equals, so no tab is marked until a position is set.
     */
    var selectPosition = -1
    fun setMSelectPosition(position:Int){
        selectPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder: TabViewHolder, item: String) {
        holder.binding.itemTv.text = item
        if (holder.layoutPosition == selectPosition){
            holder.binding.itemTv.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        }else{
            holder.binding.itemTv.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        }
    }

    class TabViewHolder(view: View): BaseViewHolder(view){
        val binding = BabyItemChildrenStoreTabBinding.bind(view)
    }

}
