/*
 * Downloads an image with OkHttp and decodes it, returning null on a failed status, an empty body
 * or an undecodable stream; a failed load is worth retrying while connected.
 */
package app.imageloading

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.NetworkInfo
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads images over HTTP(S); a load is retried while a connection is up.
 */
class NetworkRequestHandler(private val client: OkHttpClient) : RequestHandler(), ReplayableHandler {
    override fun load(request: ImageRequest): Bitmap? {
        // use closes the response on every path, the early return included.
        client.newCall(Request.Builder().url(request.uri.toString()).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) return null
            return BitmapFactory.decodeStream(body.byteStream())
        }
    }

    /**
     * Unknown connectivity, a null NetworkInfo, also counts as worth a retry.
     */
    override fun shouldRetry(networkInfo: NetworkInfo?): Boolean = networkInfo == null || networkInfo.isConnected
}
