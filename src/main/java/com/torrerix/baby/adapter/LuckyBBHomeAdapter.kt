/*
 * Shows albums as rows of a cover photo, title and date, with Glide loading the cover from the
 * album's resolved URI.
 */
package com.torrerix.baby.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.baby.R
import com.torrerix.baby.data.LuckyBBAlbumData
import unnamed.UriResolver

class LuckyBBHomeAdapter : BaseQuickAdapter<LuckyBBAlbumData, BaseViewHolder>(R.layout.baby_item_luckybb_home,null) {
    override fun convert(holder: BaseViewHolder, item: LuckyBBAlbumData) {
        // Only the first URI is used as the cover, so uriList must hold at least one entry or
        // binding throws.
        Glide.with(context)
            .load(UriResolver.resolve(context, item.uriList[0]))
            .into(holder.getView<ImageView>(R.id.photo))
        holder.getView<TextView>(R.id.title).text = item.title
        holder.getView<TextView>(R.id.date).text = item.date
    }
}
