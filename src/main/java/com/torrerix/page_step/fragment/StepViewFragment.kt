/*
 * Shows today's step count on a styled card and keeps a per-day step baseline in preferences.
 * onViewInflate first wires the permission button and starts listening at once if permission is
 * already held, then applies the style from the fragment arguments. Each sensor reading loads the
 * stored StepCountData JSON, updates its baseline and total, saves it back and shows the
 * difference. That stored record is the only state shared across readings and sessions.
 */
package com.torrerix.page_step.fragment

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.util.GlideUtils
import com.torrerix.page_step.data.StepCountData
import com.torrerix.page_step.data.StepViewStyleData
import com.torrerix.page_step.databinding.CommonSdkStepViewFragmentBinding

import kotlin.math.abs

import unnamed.PermissionUtil
import unnamed.PreferenceStore
import unnamed.StepSensorManager
import unnamed.StringDecoder

class StepViewFragment: BaseFragment<CommonSdkStepViewFragmentBinding>() {
    private val bgUrl = StringDecoder.decode(""
    )
    private val manUrl = StringDecoder.decode("")

    /**
     * Starts with StepViewStyleData defaults and is replaced when the arguments carry a non-blank
     * JSON style.
     */
    var data: StepViewStyleData = StepViewStyleData()
    private fun getStepCountData(): StepCountData {
        val stepCountString = PreferenceStore.getPreferences(requireContext()).getString(StringDecoder.decode(""), "") ?: ""
        // With no stored record, this fallback is dated today with zero counts, so the first
        // reading takes the zero-baseline branch in initStepCount.
        var stepCountData = StepCountData(CalendarUtil.dayOf(System.currentTimeMillis()), 0, 0)
        if (stepCountString.isNotBlank()) {
            stepCountData = Gson().fromJson(stepCountString, StepCountData::class.java)
        }
        return stepCountData
    }

    private fun initData() {
        var stepViewStyleDataStr = arguments?.getString(StringDecoder.decode("")) ?: ""
        if (stepViewStyleDataStr.isNotBlank()) {
            data = Gson().fromJson(stepViewStyleDataStr, StepViewStyleData::class.java)
        }
        if (data.bgUrl.isNullOrBlank()) {
            data.bgUrl = bgUrl
        }
        if (data.manIv.isNullOrBlank()) {
            data.manIv = manUrl
        }
        Glide.with(requireContext().applicationContext).load(data.manIv).into(binding.manIv)
        GlideUtils.loadBackground(data.bgUrl ?: bgUrl, binding.layout_2)
        // Color.parseColor throws IllegalArgumentException when themeColor is not a parsable color
        // string.
        binding.stepCountTv.setTextColor(Color.parseColor(data.themeColor))
        binding.stepCount.setTextColor(Color.parseColor(data.themeColor))
        binding.unit.setTextColor(Color.parseColor(data.themeColor))
    }

    internal fun initStepCount() {
        StepSensorManager.registerListener(requireContext(), onStepCountChanged = {
            // The sensor reports a running total; the stored day baseline turns it into today's steps
            val stepCountData = getStepCountData()
            var diff = 0
            if (stepCountData.currentData == CalendarUtil.dayOf(System.currentTimeMillis())) {
                // A zero baseline means no reading yet today, so this reading becomes the baseline
                // and the shown count is 0. Example: baseline 0 and reading 1200 give baseline
                // 1200 and diff 0.
                if (stepCountData.lastStepCount == 0) {
                    stepCountData.lastStepCount = it
                } else {
                    // Example: baseline 1200 and reading 1500 show 300.
                    diff = it - stepCountData.lastStepCount
                }
                stepCountData.currentStepCount = it
            } else {
                // On a new day, the last total stored on the previous day becomes the baseline.
                // Example: stored total 1800 and reading 1850 show 50.
                stepCountData.lastStepCount = stepCountData.currentStepCount
                stepCountData.currentData = CalendarUtil.dayOf(System.currentTimeMillis())
                diff = it - stepCountData.lastStepCount
                stepCountData.currentStepCount = it
            }
            saveStepCountData(stepCountData)
            binding.stepCount.text = "${abs(diff)}"
        })
    }

    private fun initView() {
        binding.stepPermission.setOnClickListener {
            // From API 29 the permission is checked and requested. Below that, the listener starts
            // right after the toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!PermissionUtil.hasPermission(requireContext(), StringDecoder.decode(""))) {
                    PermissionUtil.requestPermission(requireActivity(), StringDecoder.decode(""), StringDecoder.decode("")) {
                        initStepCount()
                    }
                } else {
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    initStepCount()
                }
            } else {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                initStepCount()
            }
        }
        // Starts listening without a button press when the permission is already granted.
        if (PermissionUtil.hasPermission(requireContext(), StringDecoder.decode(""))) {
            initStepCount()
        }
    }

    private fun saveStepCountData(stepCountData: StepCountData) {
        val json = Gson().toJson(stepCountData)
        PreferenceStore.getPreferences(requireContext()).putString(StringDecoder.decode(""), json)
    }

    override fun createViewBinding(): CommonSdkStepViewFragmentBinding {
        return CommonSdkStepViewFragmentBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun onViewInflate() {
        // Listening may start before initData runs; initStepCount uses only the binding and
        // preferences, not the style data.
        initView()
        initData()
    }
}
