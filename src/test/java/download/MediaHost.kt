package download

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/** A media host on loopback for the download tests: answers 404 to the first [failures] requests, then serves [body]. */
class MediaHost(private val body: ByteArray, var failures: Int = 0) {
    /**
     * Port 0 lets the system pick a free port; url reads the bound one back from server.address.
     */
    val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            if (failures-- <= 0) serve(ex, body) else ex.sendResponseHeaders(404, -1)
            ex.close()
        }
        start()
    }

    fun url(path: String) = "http://127.0.0.1:${server.address.port}/$path"

    companion object {
        /** Answers as a media host does: a Range (OkDownload's trial asks for bytes=0-0) gets that part and the length. */
        fun serve(ex: HttpExchange, bytes: ByteArray) {
            val range = ex.requestHeaders.getFirst("Range")?.substringAfter("=")?.split("-")
            val from = range?.get(0)?.toIntOrNull() ?: 0
            // For bytes=0-0 on 10 bytes: from 0, to 0, one byte sent, status 206, Content-Range
            // bytes 0-0/10.
            val to = range?.getOrNull(1)?.toIntOrNull() ?: (bytes.size - 1)
            range?.let { ex.responseHeaders.set("Content-Range", "bytes $from-$to/${bytes.size}") }
            ex.sendResponseHeaders(if (range == null) 200 else 206, to - from + 1L)
            if (ex.requestMethod != "HEAD") ex.responseBody.write(bytes, from, to - from + 1)
        }
    }
}
