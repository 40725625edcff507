/*
 * Holds one process-wide instance, created when the class loads. Its uploader hands a transport
 * context and an attempt number to the datatransport runtime's uploader, with a completion
 * callback that does nothing.
 */
package transport

import com.google.android.datatransport.runtime.TransportContext

/**
 * Uploads a transport context's stored events through the served datatransport runtime.
 */
class TransportRuntime private constructor() {
    @JvmField val uploader = Uploader()

    class Uploader {
        fun upload(context: TransportContext, attemptNumber: Int) {
            com.google.android.datatransport.runtime.TransportRuntime.getInstance().uploader.upload(context, attemptNumber) {}
        }
    }

    companion object {
        private val INSTANCE = TransportRuntime()

        @JvmStatic
        fun getInstance(): TransportRuntime = INSTANCE
    }
}
