// Stand-in for the Sensors Analytics SDK (closed, not served): the mark its build tool puts on tracked methods.
// The stand-in records nothing.
package com.sensorsdata.analytics.android.sdk

annotation class SensorsDataInstrumented
