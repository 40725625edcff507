package gmsclient

import gmscommon.ConnectionOutcome

/**
 * Told how binding to a Google Play services service ended.
 */
interface ServiceBindingCallbacks {
    /**
     * Status code 0 in result means binding succeeded; any other code is a failure.
     */
    fun onServiceBindingReported(result: ConnectionOutcome)
}
