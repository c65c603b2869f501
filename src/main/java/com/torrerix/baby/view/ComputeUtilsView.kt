/*
 * Displays a compute utility card whose background and image come from a ComputeUtilsData parsed
 * from JSON, and opens a matching activity when the card is tapped. setDataJson stores the data,
 * and onCreate then calls initView. initView paints the background and loads the card image; when
 * a utility type is set, it lets initOnClick attach the click handler. A tapped card passes the
 * whole data object to the activity as a JSON extra.
 */
package com.torrerix.baby.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.baby.activity.ComputeCommonActivity
import com.torrerix.baby.activity.ComputeRelationShipActivity
import com.torrerix.baby.data.ComputeUtilsData
import com.torrerix.baby.databinding.BabyViewComputeRelationshipBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView

import unnamed.StringDecoder

class ComputeUtilsView @JvmOverloads constructor(
    context: Context
) : JsonBaseView(context) {
    private val binding = BabyViewComputeRelationshipBinding.inflate(LayoutInflater.from(context))
    /**
     * Stays null until setDataJson gets a non-blank string; while it is null, initView does
     * nothing.
     */
    var data: ComputeUtilsData? = null

    init {
        addView(binding.root);
    }

    // The utility type decides which activity opens when the card is clicked
    private fun initOnClick() {
        // Returns early without a listener when data or its type is null; branches are tried in
        // order and the first equal string wins.
        when (data?.babyUtilsType ?: return) {
            StringDecoder.decode("") -> {
                // The listener serializes data at click time, so the started activity receives
                // whatever data holds then.
                binding.computeIv.setOnClickListener {
                    var intent = Intent(context, ComputeRelationShipActivity::class.java)
                    val json = Gson().toJson(data);
                    intent.putExtra(
                        StringDecoder.decode(""),
                        json
                    )
                    context.startActivity(intent)
                }
            }
            // Same as the first branch except that it opens ComputeCommonActivity, as do the two
            // branches below.
            StringDecoder.decode("") ->{
                binding.computeIv.setOnClickListener {
                    var intent = Intent(context, ComputeCommonActivity::class.java)
                    val json = Gson().toJson(data);
                    intent.putExtra(
                        StringDecoder.decode(""),
                        json
                    )
                    context.startActivity(intent)
                }
            } StringDecoder.decode("") -> {
                binding.computeIv.setOnClickListener {
                    var intent = Intent(context, ComputeCommonActivity::class.java)
                    val json = Gson().toJson(data);
                    intent.putExtra(
                        StringDecoder.decode(""),
                        json
                    )
                    context.startActivity(intent)
                }
            } StringDecoder.decode("") -> {
                binding.computeIv.setOnClickListener {
                    var intent = Intent(context, ComputeCommonActivity::class.java)
                    val json = Gson().toJson(data);
                    intent.putExtra(
                        StringDecoder.decode(""),
                        json
                    )
                    context.startActivity(intent)
                }
            } else -> {

            }
        }
    }

    private fun initView() {
        data?.run {
            // A background image URL takes precedence; the gradient is used only when there is no
            // image URL and both colors are non-blank, otherwise the layout's own background
            // stays.
            if (!bgImgUrl.isNullOrBlank()) {
                GlideUtils.loadBackground(bgImgUrl ?: "", binding.root)
            } else if (!bgColorStart.isNullOrBlank() && !bgColorEnd.isNullOrBlank()) {
                // RIGHT_LEFT puts bgColorStart on the right edge and bgColorEnd on the left;
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                val grad = GradientDrawable(
                    GradientDrawable.Orientation.RIGHT_LEFT, intArrayOf(
                        Color.parseColor(bgColorStart),
                        Color.parseColor(bgColorEnd)
                    )
                )
                binding.root.background = grad;
            }
            if (cardUrl.isNotBlank()) {
                // Glide is tied to the application context, so the load is not cancelled with the
                // hosting activity's lifecycle.
                Glide
                    .with(context.applicationContext)
                    .load(cardUrl)
                    .into(binding.computeIv)
            }
            if (!data?.babyUtilsType.isNullOrBlank()) {
                this@ComputeUtilsView.initOnClick();
            }
        }
    }

    override fun onCreate() {
        initView()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        if (dataJson.isNotBlank()) {
            data = Gson().fromJson(dataJson, ComputeUtilsData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {

    }
}
