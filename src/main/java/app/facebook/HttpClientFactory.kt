/*
 * Builds a new OkHttpClient on each call, with 10-second connect, read and write timeouts, an
 * empty certificate pinner and ClientInterceptor added.
 */
package app.facebook

import app.net.client.ClientInterceptor
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object HttpClientFactory : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        val okhBuilder: OkHttpClient.Builder = OkHttpClient().newBuilder()
        okhBuilder.certificatePinner(CertificatePinner.Builder().build())
        okhBuilder.connectTimeout(10, TimeUnit.SECONDS)
        okhBuilder.readTimeout(10, TimeUnit.SECONDS)
        okhBuilder.writeTimeout(10, TimeUnit.SECONDS)
        okhBuilder.addInterceptor(ClientInterceptor)
        return okhBuilder.build()
    }
}
