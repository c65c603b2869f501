package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Counts steps with the device's step counter sensor. The listener gets the sensor's running total of steps since
 * the device started, at each change; a device without the sensor never calls it.
 */
object StepSensorManager {
    fun registerListener(context: Context, onStepCountChanged: (Int) -> Unit) {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager? ?: return
        val counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return
        sensorManager.registerListener(object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                onStepCountChanged(event.values[0].toInt())
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
        }, counter, SensorManager.SENSOR_DELAY_NORMAL)
    }
}
