package app.net.client

import logging.AppLogger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The parsers' shared interceptor: logs each request with the status it got.
 */
object ClientInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Logged after proceed, so a request that throws is never logged.
        val response = chain.proceed(request)
        AppLogger.log("${request.method} ${request.url} -> ${response.code}")
        return response
    }
}
