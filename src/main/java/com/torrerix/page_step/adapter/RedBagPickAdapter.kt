/*
 * Runs a memory-match card game. A click on a card passes the guards in onCreateViewHolder, and
 * handleClick locks input and flips the card. The flip callback unlocks input and calls
 * judgeSelection. That method records the first card of a pair, compares the second against it,
 * and marks matches with state 1. notifyItemChanged then rebinds both cards, which hides matched
 * cards and turns mismatched ones face down. After six matched pairs, checkWin is called.
 */
package com.torrerix.page_step.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.torrerix.component.view.DoubleSidedCard
import com.torrerix.page_step.R
import com.torrerix.page_step.dialog.RedBagPickDialog

import unnamed.StringDecoder

class RedBagPickAdapter(val list: List<RedBagPickDialog.PickItem>, val context: Context, val checkWin: () -> Unit) :
    RecyclerView.Adapter<RedBagPickAdapter.ViewHolder>() {

    var isMatching = false
    /**
     * True from the start of a card's flip until its callback fires, and clicks are ignored
     * meanwhile.
     */
    private var isAnimationRunning = false

    /**
     * Reaching 6 calls checkWin, so a full board is expected to hold six pairs.
     */
    private var matchedPairs = 0

    //上次点击的位置
    private var lastClick: Int = -1

    //判断奇偶数
    private var flipNumber = 1

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        //            在此处查找控件并赋值
        val onImage: ImageView = view.findViewById<ImageView>(R.id.pic_on)
        val offImage: ImageView = view.findViewById<ImageView>(R.id.pic_off)
        val card = view.findViewById<DoubleSidedCard>(R.id.sided_card)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The onImage view gets the same image on every card, and offImage gets one chosen by
        // type.
        Glide.with(context)
            .load(StringDecoder.decode(""))
            .into(holder.onImage)

        // Types outside 1 to 6 load nothing, so a recycled view keeps its previous offImage.
        when (list[position].type) {
            1 -> {
                Glide.with(context)
                    .load(StringDecoder.decode(""))
                    .into(holder.offImage)
            }

            2 -> {
                Glide.with(context)
                    .load(StringDecoder.decode(""))
                    .into(holder.offImage)
            }

            3 -> {
                Glide.with(context)
                    .load(StringDecoder.decode(""))
                    .into(holder.offImage)
            }

            4 -> {
                Glide.with(context)
                    .load(StringDecoder.decode(""))
                    .into(holder.offImage)
            }

            5 -> {
                Glide.with(context)
                    .load(StringDecoder.decode(""))
                    .into(holder.offImage)
            }

            6 -> {
                Glide.with(context)
                    .load(StringDecoder.decode(""))
                    .into(holder.offImage)
            }
        }

        // State 1 means the card was already matched, so it is removed from view.
        if (list[position].state == 1) {
            holder.card.visibility = View.GONE
        } else {
            holder.card.visibility = View.VISIBLE
            //第一次不进行翻转
            if (flipNumber != 1) holder.card.flipBack()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.red_bag_pick_item, parent, false)

        val holder = ViewHolder(view)

        holder.card.setOnClickListener {

            // This rejects clicks while a pair is judged, while a card is turning, and on the card
            // already showing as the first of a pair.
            if (!isMatching && !isAnimationRunning && ( holder.adapterPosition) != lastClick) {

                if (list[holder.adapterPosition].state == 1) return@setOnClickListener

                handleClick(holder, holder.adapterPosition)
            }
        }

        return holder
    }

    private fun handleClick(holder: ViewHolder, position: Int) {

        // Flipping stays disabled until the callback re-enables it, so a card cannot turn twice at
        // once.
        holder.card.isEnableFlip = false

        isAnimationRunning = true

        // The pair is judged from this callback rather than right after flip(), and the click
        // locks are released here too.
        holder.card.setOnTurnBack {

            holder.card.isEnableFlip = true

            isAnimationRunning = false

            judgeSelection(position)
        }
        holder.card.flip()
    }

    private fun judgeSelection(position: Int) {
        // Example: the first click sees flipNumber 1 and stores lastClick. The second click sees 2
        // and compares the two types.
        if (flipNumber % 2 == 0) {
            isMatching = true

            if (list[lastClick].type == list[position].type) {

                //同一图片
                list[lastClick].state = 1
                list[position].state = 1

                // Rebinding hides both matched cards, because their state is now 1.
                notifyItemChanged(lastClick)
                notifyItemChanged(position)

                matchedPairs++

                if (matchedPairs == 6) {
                    checkWin()
                }

            } else {
                notifyItemChanged(lastClick)
                notifyItemChanged(position)
            }

            // flipNumber becomes odd again, so the next click starts a new pair.
            flipNumber++

            lastClick = -1
            isMatching = false
        } else {
            lastClick = position
            flipNumber++
        }
    }
}
