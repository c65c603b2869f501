/*
 * Shows a list mixing type 1 rows, which only inflate their layout, with type 2 rows that load a
 * photo from the item's URI through Glide.
 */
package com.torrerix.baby.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.baby.R
import com.torrerix.baby.data.LuckyBBAddData
import unnamed.UriResolver

class LuckyBabyAddAdapter : BaseMultiItemQuickAdapter<LuckyBBAddData, BaseViewHolder>(null) {
    init {
        addItemType(1, R.layout.baby_item_luckybb_add)
        addItemType(2, R.layout.baby_item_luckybb)
    }

    override fun convert(holder: BaseViewHolder, item: LuckyBBAddData) {
        if (holder.itemViewType == 2){
            // A type 2 item with a null uri skips loading and leaves the image view as it is.
            if (item.uri != null){
                Glide.with(context)
                    .load(UriResolver.resolve(context, item.uri))
                    .into(holder.getView<ImageView>(R.id.itemPhoto))
            }
        }
    }
}
