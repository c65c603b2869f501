// Stand-in for the Sensors Analytics SDK's click tracking (closed, not served): it records nothing.
package com.sensorsdata.analytics.android.autotrack.aop

import android.view.View

object SensorsDataAutoTrackHelper {
    @JvmStatic
    fun trackViewOnClick(view: View?) {}
}
