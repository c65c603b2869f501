/*
 * Shows one game entrance card inside a FrameLayout and fills it from a TopGeniusListData record.
 * bind sets the texts, loads the image with Glide and wires the start button to open the record's
 * jumpUrl and then post true to the red-packet event. Both setters return the view so calls can be
 * chained.
 */
package com.torrerix.page_step.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.torrerix.page_step.data.TopGeniusListData
import com.torrerix.page_step.databinding.CommonSdkItemGameEntranceBinding
import unnamed.AppConfig
import unnamed.AppStateStore

class TopGeniusGameView : FrameLayout {
    val binding: CommonSdkItemGameEntranceBinding

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        // The binding is inflated without a parent and then added as this layout's only child.
        binding = CommonSdkItemGameEntranceBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    constructor(context: Context) : this(context, null)

    fun setStartColor(color : String) : TopGeniusGameView{
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        binding.start.setBackgroundColor(Color.parseColor(color))
        return this
    }

    fun bind(data: TopGeniusListData): TopGeniusGameView {
        binding.apply {
            title.text = data.title
            statement.text = data.content
            // The application context is passed to Glide, so the request is not tied to this
            // view's activity lifecycle.
            Glide.with(context.applicationContext).load(data.iv).into(iv)
            start.setOnClickListener {
                // A blank jumpUrl makes the button do nothing, so no red-packet event is posted
                // either.
                if (data.jumpUrl.isNotBlank()) {
                    AppConfig.openUrl(context, data.jumpUrl);
                    AppStateStore.redPacketEvent().postValue(true)
                }
            }
        }
        return this
    }
}
