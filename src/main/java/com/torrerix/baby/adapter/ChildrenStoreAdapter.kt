/*
 * Lists store items, picking one of three fixed images and a label according to which fields an
 * item fills. Each row is then painted with a shared theme color that setThemeColor can replace
 * for all rows.
 */
package com.torrerix.baby.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.baby.R
import com.torrerix.baby.data.ChildrenStoreData
import com.torrerix.baby.databinding.BabyItemChildrenStoreBinding
import com.torrerix.component.util.GlideUtils
import unnamed.StringDecoder

class ChildrenStoreAdapter : BaseQuickAdapter<ChildrenStoreData, ChildrenStoreAdapter.StoreViewHolder>(R.layout.baby_item_children_store,null) {

    private val wordUrl = StringDecoder.decode("")
    private val songUrl = StringDecoder.decode("")
    private val babyUrl = StringDecoder.decode("")

    private var color = StringDecoder.decode("")

    fun setThemeColor(color:String){
        this.color = color
        notifyDataSetChanged()
    }

    override fun convert(holder: StoreViewHolder, item: ChildrenStoreData) {
        with(holder.binding){
            // Pinyin takes priority over ageAndRhythm. An item with both set gets the word image
            // and subTitle, one with only ageAndRhythm gets the song image and subTitle, and one
            // with neither gets the baby image and title. Null and whitespace-only values both
            // count as empty.
            if (item.pinyin.isNullOrBlank()){
                if (item.ageAndRhythm.isNullOrBlank()){
                    GlideUtils.displayUrlImage(babyUrl,iv)
                    tv.text = StringDecoder.decode("") + item.title
                }else{
                    GlideUtils.displayUrlImage(songUrl,iv)
                    tv.text = StringDecoder.decode("") + item.subTitle
                }
            }else{
                GlideUtils.displayUrlImage(wordUrl,iv)
                tv.text = StringDecoder.decode("") + item.subTitle
            }
            bg.setBackgroundColor(Color.parseColor(color))
        }
    }

    class StoreViewHolder(view: View) : BaseViewHolder(view){
        val binding = BabyItemChildrenStoreBinding.bind(view)
    }
}
