/*
 * Lists text items, each with a status icon. setClickPosition marks one row as right or wrong.
 * setType picks the icon and text size and clears that mark. Both methods refresh every row, and
 * convert then chooses each row's icon and sizes from the shared fields.
 */
package com.torrerix.page_step.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.page_step.R
import com.torrerix.page_step.databinding.CommonSdkItemSpotDifferencesBinding

import unnamed.StringDecoder

class SpotDifferencesAdapter :
    BaseQuickAdapter<String, SpotDifferencesAdapter.ViewHolder>(R.layout.common_sdk_item_spot_differences) {

    private var correct = false
    private var type = 0
    private var clickPosition = -1

    private var textList: MutableList<TextView> = mutableListOf()
    private var imgList: MutableList<ImageView> = mutableListOf()

    /**
     * Rounds to the nearest pixel. At density 2.0, 40dp gives 80.5, which becomes 80.
     */
    private fun dpToPx(dp: Int): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    private fun setSize(img: ImageView, text: TextView, imgSize: Int, textSize: Int) {
        val layoutParams = img.layoutParams
        layoutParams.width = dpToPx(imgSize)
        layoutParams.height = dpToPx(imgSize)
        img.layoutParams = layoutParams

        // A bare float passed to TextView.textSize is read as sp.
        text.textSize = textSize.toFloat()
    }

    fun setClickPosition(position: Int, correct: Boolean) {
        clickPosition = position
        this.correct = correct
        // Rebinding every row returns the previously marked row to the default icon.
        notifyDataSetChanged()
    }

    fun setType(type: Int) {
        this.type = type
        // A new type clears any earlier mark.
        clickPosition = -1
        notifyDataSetChanged()
    }

    private val defaultUrl = StringDecoder.decode("")
    private val correctUrl = StringDecoder.decode("")
    private val faultUrl = StringDecoder.decode("")

    override fun convert(holder: ViewHolder, item: String) {
        with(holder.binding) {
            text.text = item

            // Only the clicked row shows the correct or fault icon, and all others show the
            // default.
            if (holder.layoutPosition == clickPosition) {
                if (correct) {
                    Glide.with(context).load(correctUrl).into(img)
                } else {
                    Glide.with(context).load(faultUrl).into(img)
                }
            } else {
                Glide.with(context).load(defaultUrl).into(img)
            }

            // Higher types shrink the icon and text. Type 6 gives a 40dp icon and 27sp text, and
            // values other than 3 to 6 use type 3's sizes.
            when (type) {

                3 -> {
                    setSize(img, text, 91, 56)
                }

                4 -> {
                    setSize(img, text, 70, 41)
                }

                5 -> {
                    setSize(img, text, 52, 32)
                }

                6 -> {
                    setSize(img, text, 40, 27)
                }

                else -> {
                    setSize(img, text, 91, 56)
                }

            }
        }

    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = CommonSdkItemSpotDifferencesBinding.bind(view)
    }
}
