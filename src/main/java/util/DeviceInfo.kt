package util

import android.os.Build

/**
 * The device's SDK level.
 */
object DeviceInfo {
    @JvmField
    val sdkInt: Int = Build.VERSION.SDK_INT
}
