package transport

import com.google.android.datatransport.runtime.TransportContext

/**
 * A transport bound to its context (backend, extras and priority).
 */
class TransportImpl(@JvmField val transportContext: TransportContext)
