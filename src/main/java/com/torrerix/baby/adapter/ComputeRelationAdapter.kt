/*
 * Binds each relation entry's text into the row's one text view. The adapter holds no state and
 * starts with no data, and each holder creates its view binding once so convert reuses it.
 */
package com.torrerix.baby.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.baby.R
import com.torrerix.baby.data.RelationData
import com.torrerix.baby.databinding.BabyItemComputeRelationshipBinding

class ComputeRelationAdapter : BaseQuickAdapter<RelationData, ComputeRelationAdapter.RelationViewHolder>(R.layout.baby_item_compute_relationship,null) {

    override fun convert(holder: RelationViewHolder, item: RelationData) {
        holder.binding.itemTv.text = item.text
    }

    class RelationViewHolder(view: View): BaseViewHolder(view){
        val binding = BabyItemComputeRelationshipBinding.bind(view)
    }
}
