/*
 * Turns sensor events into shake callbacks. Each event's first three values are scaled to g units,
 * and the length of that vector is compared against 2.3 g. Only the listener set through
 * setListener is called; while it is null, events are skipped.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.crashshield.CrashShieldHandler
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    /**
     * When null, onSensorChanged does no work.
     */
    private var listener: ShakeListener? = null

    fun setListener(listener: ShakeListener?) {
        // Every public entry returns early once CrashShieldHandler.isIgnored(this) is true, and any
        // throwable is passed to CrashShieldHandler.report instead of escaping.
        if (CrashShieldHandler.isIgnored(this)) return
        try {
            this.listener = listener
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShieldHandler.isIgnored(this)) return
        // Accuracy changes are ignored.
        try {
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShieldHandler.isIgnored(this)) return
        try {
            if (listener != null) {
                // For example, values (20, 10, 9.81) give about (2.04, 1.02, 1.0) g and a force of
                // about 2.49, which fires onShake. A device at rest gives about 1 g and does not.
                val gX: Double = (event.values[0]/SensorManager.GRAVITY_EARTH).toDouble()
                val gY: Double = (event.values[1]/SensorManager.GRAVITY_EARTH).toDouble()
                val gZ: Double = (event.values[2]/SensorManager.GRAVITY_EARTH).toDouble()

                // A shake is a total acceleration above 2.3 g
                val gForce: Double = sqrt((gX*gX + gY*gY + gZ*gZ))
                if (gForce > 2.3) {
                    listener!!.onShake()
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, this)
        }
    }


    interface ShakeListener {
        fun onShake()
    }

    companion object
}
