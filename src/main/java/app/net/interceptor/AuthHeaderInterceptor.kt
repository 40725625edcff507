package app.net.interceptor

import auth.GuestAuthHeaders
import com.twitter.sdk.android.core.d_2
import com.twitter.sdk.android.core.f_2
import com.twitter.sdk.android.core.g_2
import com.twitter.sdk.android.core.internal.oauth.a_2
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request with the current guest session, fetching one first when there is none.
 */
class AuthHeaderInterceptor(val provider: f_2) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val sessions = provider.b as g_2
        if (sessions.b() == null) provider.a()
        val token = (sessions.b() as d_2?)?.a() as a_2?
        val builder = chain.request().newBuilder()
        // With no token the request still goes out, only without the guest headers.
        if (token != null) GuestAuthHeaders.sign(builder, token)
        return chain.proceed(builder.build())
    }
}
