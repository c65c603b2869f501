/*
 * Shows a payouts customer dialog with a single confirm button that closes it and is tinted with
 * the theme color from the passed BaseJsonViewData.
 */
package com.torrerix.page_step.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.page_step.databinding.CommonSdkDialogTabPayoutsCustomerBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TabPayoutsCustomerDialog(context: Context, private val viewData: BaseJsonViewData) : BaseDialog<CommonSdkDialogTabPayoutsCustomerBinding>(context) {

    private fun initView() {
        binding.certain.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything it cannot parse, so themeColor must hold a valid
        // color.
        binding.certain.setBackgroundColor(Color.parseColor(viewData.themeColor))
    }

    override fun onViewInflate() {
        initView()
    }

    override fun createViewBinding(): CommonSdkDialogTabPayoutsCustomerBinding {
        return CommonSdkDialogTabPayoutsCustomerBinding.inflate(LayoutInflater.from(context))
    }
}
