package gmsclient

import com.google.android.gms.common.api.Scope
import gmscommon.ConnectionOutcome

/**
 * A client bound to a Google Play services service: asks for the remote service once bound and tells
 * the failure listener when binding fails.
 */
abstract class BaseClient : ApiClient {
    /**
     * Nullable: set it before connecting to hear binding failures.
     */
    var connectionFailedListener: OnConnectionFailedListener? = null

    fun interface OnConnectionFailedListener {
        fun onConnectionFailed(result: ConnectionOutcome)
    }

    /**
     * The scopes to request; getRemoteService takes them as its second argument.
     */
    abstract fun scopes(): Set<Scope>

    abstract fun getRemoteService(accountAccessor: Any?, scopes: Set<Scope>)

    abstract fun getService(): Any?
}
