/*
 * Lays out nine TextView tiles in a centred square and keeps the puzzle state in order, which maps
 * each tile to the piece it shows. setImgUrl shuffles and starts a Glide load whose callback cuts
 * the bitmap into nine slices indexed by piece. show repaints every tile from order, pictures and
 * picked. A first tap marks a tile, a second tap swaps it with the marked one, and the finish
 * callback runs when order is back to identity.
 */
package com.torrerix.page_step.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.torrerix.page_step.R
import java.util.Collections

/**
 * The puzzle: a picture cut into 3×3 pieces, shuffled. A tap picks a piece, a tap on another swaps the two;
 * when every piece is back in its place, the finish callback runs. Each piece shows its number, so that the
 * puzzle can be put together while the picture loads, or when it can't be had.
 */
class PuzzleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    private val size = 3
    /**
     * One dp in whole pixels, trimmed from each side of every tile.
     */
    private val gap = resources.displayMetrics.density.toInt()

    /** The piece on each tile. */
    private val order = MutableList(size * size) { it }
    private var pictures: List<Bitmap>? = null
    private var picked = -1
    private var finishCallBack: () -> Unit = {}

    /**
     * Child i is tile i for show, onMeasure and onLayout alike; the click listener captures the
     * tile, so it follows the position, not the piece.
     */
    init {
        for (tile in order.indices) {
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 24f
                setTextColor(ContextCompat.getColor(context, R.color.page_step_text))
                setOnClickListener { pick(tile) }
            })
        }
    }

    fun setFinishCallBack(callBack: () -> Unit) {
        finishCallBack = callBack
    }

    /** Starts a new puzzle with the picture at [url]. */
    fun setImgUrl(url: String) {
        // do-while shuffles at least once and repeats while the order is already solved, so a new
        // puzzle never starts finished.
        do order.shuffle() while (solved())
        picked = -1
        pictures = null
        show()
        Glide.with(this).asBitmap().load(url).into(object : CustomViewTarget<PuzzleView, Bitmap>(this) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val w = resource.width / size
                val h = resource.height / size
                // Slice p is cut from row p / 3, column p % 3. For example, a 900×600 picture
                // gives 300×200 slices, and slice 5 starts at (600, 200). Pixels left over by the
                // integer division are dropped.
                pictures = order.indices.map { Bitmap.createBitmap(resource, it % size * w, it / size * h, w, h) }
                show()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {}

            override fun onResourceCleared(placeholder: Drawable?) {}
        })
    }

    private fun solved() = order.indices.all { order[it] == it }

    private fun pick(tile: Int) {
        // Once solved, taps do nothing, so finishCallBack runs once per puzzle. Tapping the marked
        // tile again swaps it with itself and clears the mark.
        if (solved()) return
        if (picked < 0) {
            picked = tile
        } else {
            Collections.swap(order, picked, tile)
            picked = -1
        }
        show()
        if (solved()) finishCallBack()
    }

    private fun show() {
        for (tile in order.indices) {
            (getChildAt(tile) as TextView).apply {
                text = (order[tile] + 1).toString()
                // Once the picture has loaded, the marked tile is told apart only by its half
                // alpha.
                background = pictures?.let { BitmapDrawable(resources, it[order[tile]]) } ?: ColorDrawable(
                    ContextCompat.getColor(context, if (tile == picked) R.color.page_step_gold else R.color.page_step_choice)
                )
                alpha = if (tile == picked) 0.5f else 1f
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, 300×400 px at density 3 gives 300 / 3 − 2·3 = 94 px per tile.
        val side = MeasureSpec.makeMeasureSpec(minOf(measuredWidth, measuredHeight) / size - 2 * gap, MeasureSpec.EXACTLY)
        for (tile in order.indices) getChildAt(tile).measure(side, side)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val side = minOf(width, height) / size
        val left = (width - side * size) / 2
        // Centres the square: in 300×400 the side is 100 and top is 50, so tile 5 spans x 203–297
        // and y 153–247.
        val top = (height - side * size) / 2
        for (tile in order.indices) {
            val x = left + tile % size * side
            val y = top + tile / size * side
            getChildAt(tile).layout(x + gap, y + gap, x + side - gap, y + side - gap)
        }
    }
}
