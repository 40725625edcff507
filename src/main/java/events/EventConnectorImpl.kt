package events

import android.os.Bundle
import com.google.android.gms.measurement.api.AppMeasurementSdk

/**
 * Logs events through the measurement SDK under the given origin.
 */
class EventConnectorImpl(val sdk: AppMeasurementSdk) : EventConnector {
    override fun logEvent(origin: String, bundle: Bundle, name: String) {
        // The SDK takes the name before the bundle, so the arguments are reordered.
        sdk.logEvent(origin, name, bundle)
    }
}
