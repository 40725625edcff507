/*
 * Signs each outgoing Twitter API request before sending it. The query string is first rebuilt
 * with every name and value percent-encoded by TwitterEncoder. For a POST with a form body, the
 * form fields are collected into a map. The method, the rebuilt URL, those fields, the current
 * session and the ClientConfig are then passed to ServiceLocator.buildAuthorization, whose result
 * becomes the Authorization header.
 */
package app.net.interceptor

import com.twitter.sdk.android.core.AuthProvider
import com.twitter.sdk.android.core.ClientConfig
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.models.TwitterEncoder
import db.ServiceLocator
import java.util.HashMap
import java.util.Locale
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class TwitterAuthInterceptor(val authProvider: AuthProvider, val sessionStore: ClientConfig) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = newRequestAddQueries(chain.request())
        val requestBuilder = request.newBuilder()
        // The provider's value is cast to a nullable TwitterSession. A null passes through, but an
        // object of another type throws ClassCastException.
        val twitterSession = authProvider.get() as TwitterSession?
        val method = request.method
        // The rebuilt URL is used so the authorization covers exactly the encoded query that is
        // sent.
        val url = request.url.toString()
        val headers = HashMap<String, String>()
        if ("POST" == method.uppercase(Locale.US)) {
            val body = request.body
            if (body is FormBody) {
                for (i in 0 until body.size) {
                    // Names are taken in encoded form and values in decoded form. A repeated field
                    // name keeps only its last value in the map.
                    headers[body.encodedName(i)] = body.value(i)
                }
            }
        }
        // header() replaces any Authorization header the caller set.
        requestBuilder.header("Authorization", ServiceLocator.buildAuthorization(sessionStore, twitterSession, null, method, url, headers))
        return chain.proceed(requestBuilder.build())
    }

    private fun newRequestAddQueries(request: Request): Request {
        val requestBuilder = request.newBuilder()
        val urlBuilder = request.url.newBuilder()
        // Removes the whole query first, so the loop below rebuilds it from scratch, keeping the
        // original order and any repeated names.
        urlBuilder.query(null)
        val size = request.url.querySize
        for (i in 0 until size) {
            // Names and values are read decoded, encoded with TwitterEncoder, then added with
            // addEncodedQueryParameter, so OkHttp does not encode them a second time.
            urlBuilder.addEncodedQueryParameter(TwitterEncoder.percentEncode(request.url.queryParameterName(i)), TwitterEncoder.percentEncode(request.url.queryParameterValue(i)))
        }
        requestBuilder.url(urlBuilder.build())
        return requestBuilder.build()
    }
}
