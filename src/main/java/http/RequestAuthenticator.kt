package http

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * An OkHttp authenticator that answers from the failed response alone.
 */
interface RequestAuthenticator : Authenticator {
    /**
     * The route is dropped; return null to give up, or a request to retry with.
     */
    fun authenticate(chain: Response): Request?

    override fun authenticate(route: Route?, response: Response): Request? = authenticate(response)
}
