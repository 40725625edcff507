/*
 * Builds the OkHttpClient that the Twitter parser sends its requests through. It sets ten-second
 * connect, read and write timeouts, an empty certificate pinner and the shared ClientInterceptor.
 */
package app.twitter

import java.util.concurrent.TimeUnit
import app.net.client.ClientInterceptor
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

/**
 * Because the class is a function type, `instance()` calls invoke, and each call builds a new
 * client.
 */
class ClientFactory() : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val connectionSpecs = ArrayList<Any>()

        builder.certificatePinner(CertificatePinner.Builder().build())
        val connectTimeout = 10L
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS)

        builder.readTimeout(10, TimeUnit.SECONDS)

        val writeTimeout = 10L
        builder.writeTimeout(writeTimeout, TimeUnit.SECONDS)

        builder.addInterceptor(ClientInterceptor)

        return builder.build()
    }

    companion object {
        val instance = ClientFactory()
    }
}
