/*
 * Rewrites any 403 response as 401 "Unauthorized", keeping its headers and body. All other
 * responses pass through unchanged.
 */
package app.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class UnauthorizedInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 403) {
            return response.newBuilder()
                .code(401)
                .message("Unauthorized").build()
        }
        return response
    }
}
