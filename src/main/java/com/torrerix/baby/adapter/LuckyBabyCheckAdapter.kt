/*
 * Shows one photo per row, resolving each item's uri and loading it into the photo view with
 * Glide. No other state is kept per row.
 */
package com.torrerix.baby.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.baby.R
import com.torrerix.baby.data.LuckyCheckData
import unnamed.UriResolver

class LuckyBabyCheckAdapter : BaseQuickAdapter<LuckyCheckData, BaseViewHolder>(R.layout.baby_item_luckybb,null) {
    override fun convert(holder: BaseViewHolder, item: LuckyCheckData) {
        Glide.with(context)
            .load(UriResolver.resolve(context, item.uri))
            .into(holder.getView<ImageView>(R.id.itemPhoto))
    }
}
