/*
 * Shows each character of a list as a tile. Every row loads the same image with Glide and sets the
 * character as the row's text.
 */
package com.torrerix.page_step.adapter

import android.view.View

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.page_step.R
import com.torrerix.page_step.databinding.CommonSdkIdiomItemBinding

import unnamed.StringDecoder

class IdiomGuessAdapter :
    BaseQuickAdapter<Char, IdiomGuessAdapter.GuessViewHolder>(R.layout.common_sdk_idiom_item) {


    /**
     * Decoded once per adapter and reused for every row's image.
     */
    private val idiomUrl = StringDecoder.decode("")

    override fun convert(holder: GuessViewHolder, item: Char) {
        with(holder.binding) {
            // The application context ties the load to the app's lifetime rather than to one
            // screen.
            Glide.with(context.applicationContext)
                .load(idiomUrl).into(itemIv)
            // Set on each bind so a recycled row never keeps a disabled state from an earlier
            // item.
            root.isEnabled = true
            itemTv.text = item.toString()
        }
    }

    class GuessViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * Bound once per holder, not on every convert call.
         */
        val binding = CommonSdkIdiomItemBinding.bind(view)
    }
}
