/*
 * Detects a shake from sensor readings and queues one codeless session check on the SDK executor.
 * Both callbacks return early when FensaTix.isShielded reports the listener, and send any thrown
 * error to FensaTix.recordCrash. No reading counts until config is set. The
 * CodelessManager.isStarted flag is shared with CodelessManager.
 */
package app.codeless

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.fensatix.FensaTix
import com.facebook.FacebookSdk

class ShakeListener
  : SensorEventListener {
  var config: CodelessConfig? = null

  override fun onAccuracyChanged(
      sensor: Sensor,
      accuracy: Int,
  ) {
    if (FensaTix.isShielded(this)) {
      return
    }
    try {
      // Do nothing
    } catch (t: Throwable) {
      FensaTix.recordCrash(this, t)
    }
  }

  override fun onSensorChanged(event: SensorEvent) {
    if (FensaTix.isShielded(this)) {
      return
    }
    try {
      if (config == null) {
        return
      }
      val x = event.values[0]
      val y = event.values[1]
      val z = event.values[2]
      val xx = (x / SensorManager.GRAVITY_EARTH).toDouble()
      val yy = (y / SensorManager.GRAVITY_EARTH).toDouble()
      val zz = (z / SensorManager.GRAVITY_EARTH).toDouble()
      // Magnitude in units of Earth gravity. For example, readings of 2g, 2g and 0 give sqrt(4+4)
      // ≈ 2.83, which passes the 2.3 threshold.
      val gForce =
          Math.sqrt(xx * xx + yy * yy + zz * zz)
      if (gForce > 2.3) {
        var codelessEnabled = false
        val appSettings = config?.settings
        if (appSettings != null && appSettings.codelessEventsEnabled) {
          codelessEnabled = true
        }
        val setupEnabled = FacebookSdk.getCodelessSetupEnabled()
        // Both the app setting codelessEventsEnabled and the SDK's codeless setup flag must be
        // true.
        if (codelessEnabled && setupEnabled) {
          val applicationId = config?.appId
          if (!FensaTix.isShielded(CodelessManager::class.java)) {
            try {
              if (!CodelessManager.isStarted) {
                // The flag is set before the task is queued, so later shakes do not queue another
                // check while it stays true.
                CodelessManager.isStarted = true
                FacebookSdk.getExecutor()
                    .execute(
                        Runnable { CodelessManager.checkSession(applicationId) },
                    )
              }
            } catch (t: Throwable) {
              FensaTix.recordCrash(CodelessManager::class.java, t)
            }
          }
        }
      }
    } catch (th: Throwable) {
      FensaTix.recordCrash(this, th)
    }
  }
}
