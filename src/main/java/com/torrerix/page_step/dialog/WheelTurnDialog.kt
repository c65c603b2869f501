/*
 * Shows a dialog with a three-column grid of nine images whose center cell starts a wheel view
 * spinning; at the end it runs the callback and dismisses itself. onViewInflate builds the grid
 * first, then loads the background and close images, then applies a style chosen by
 * stepViewData.isMan that may replace the image list or one entry. After layout, the first cell's
 * width is handed to the wheel.
 */
package com.torrerix.page_step.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.GridSpacingItemDecoration
import com.torrerix.page_step.adapter.WheelAdapter
import com.torrerix.page_step.data.StepViewData
import com.torrerix.page_step.databinding.CommonSdkStepDialogWheelBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.StringDecoder

class WheelTurnDialog(
    context: Context,
    private val stepViewData: StepViewData,
    private val callback: () -> Unit
) : BaseDialog<CommonSdkStepDialogWheelBinding>(context) {

    private val adapter = WheelAdapter()

    /**
     * Nine entries fill the 3x3 grid, so adapter position 4 is the center cell that the click
     * listener treats as the start button.
     */
    private var urlList = mutableListOf<String>(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    private fun initData() {
        GlideUtils.loadBackground(StringDecoder.decode(""), binding.layout_2)
        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.close)
    }

    private fun initDifStyle() {
        // Values 1 and 2, and any other unmatched value, keep the defaults. Style 3 replaces the
        // whole list and style 4 swaps only index 1. Either way, setList must be called again
        // because initView has already bound the list.
        when (stepViewData.isMan) {
            1, 2 -> {}
            3 -> {
                GlideUtils.loadBackground(StringDecoder.decode(""), binding.layout_2)
                urlList = mutableListOf<String>(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                adapter.setList(urlList)
            }
            4 -> {
                GlideUtils.loadBackground(StringDecoder.decode(""), binding.layout_2)
                urlList[1] = StringDecoder.decode("")
                adapter.setList(urlList)
            }
        }
    }

    private fun initView() {
        binding.wheelRecycler.layoutManager = GridLayoutManager(context, 3)
        binding.wheelRecycler.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                7,
                6,
                true
            )
        )
        binding.wheelRecycler.adapter = adapter
        adapter.setList(urlList)
        // Called after the adapter is set so the posted measurement finds laid-out cells.
        setTurnWidth()
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            // Only the center cell starts the wheel
            if (position != 4) return@setOnItemClickListener
            // The holder is looked up before the spin so the cell can be disabled; it may be null
            // if position 4 has no attached view, hence the safe calls.
            val viewHold =
                binding.wheelRecycler.findViewHolderForAdapterPosition(4)
            // Every click resets the spin to start at index 0 and target index 1.
            binding.turn.setCurrentIndex(0)
            binding.turn.setTargetIndex(1)
            binding.turn.start({
                binding.close.isEnabled = false
                viewHold?.itemView?.isEnabled = false
            }, {
                callback.invoke()
                // Disabling close again keeps it unusable during the 500 ms before dismiss runs.
                binding.close.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    dismiss()
                }, 500)
            })
        }
        binding.close.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
    }

    /**
     * 在 RecyclerView 布局完成后获取第一个Item 宽度
     */
    private fun setTurnWidth() {
        // post defers this until after layout. If position 0 has no view then, the channel width
        // is simply never set.
        binding.wheelRecycler.post {
            val firstView =
                binding.wheelRecycler.layoutManager?.findViewByPosition(0) // 获取第一个Item的View
            if (firstView != null) {
                val width = firstView.measuredWidth // 获取第一个Item的宽度
                binding.turn.setChannelWidth(width)
            }
        }
    }

    /**
     * Order matters: for styles 3 and 4, initDifStyle's background load runs after initData's, so
     * the later image is the one requested last.
     */
    override fun onViewInflate() {
        initView()
        initData()
        initDifStyle()
    }

    override fun createViewBinding(): CommonSdkStepDialogWheelBinding {
        return CommonSdkStepDialogWheelBinding.inflate(LayoutInflater.from(context))
    }
}
