/*
 * Serves each proxied connection on its own thread. serve reads the request head, unwraps TLS
 * after a CONNECT, and passes the method, full URI and headers to answer. answer picks a builder
 * by host and writes one response before the connection closes. Builders return a status, extra
 * header lines and a body, built from maps that tests fill while connection threads read them. For
 * the Twitter API, a token from the guest activate call must come back in the x-guest-token header
 * before a tweet is served. The certificate store and TLS context are made once in the companion.
 */
package app.media2

import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread

/**
 * Stand-ins for the sites the parsers ask (Instagram, t.co and the Twitter API, Facebook, TikTok):
 * one loopback server that is the JVM's HTTP and HTTPS proxy, so the app's own requests to the
 * real hosts come here unchanged. HTTPS is answered with a certificate for those hosts made for
 * this run, which the JVM's trust store is pointed at. Every answer is built from the media the
 * test gives; a post that wasn't given is answered as the site answers a missing one.
 */
class StandInSites private constructor() {
    /**
     * Media that an answer is built from. Bitrate and quality default to 0 and empty, and are
     * written out as they are.
     */
    class Video(val url: String, val width: Int, val height: Int, val bitrate: Long = 0, val quality: String = "")

    val instagramPosts = ConcurrentHashMap<String, Video>() // shortcode -> video
    val twitterShortLinks = ConcurrentHashMap<String, String>() // t.co code -> tweet url
    val tweets = ConcurrentHashMap<String, List<Video>>() // tweet id -> mp4 variants
    val facebookVideos = ConcurrentHashMap<String, Pair<List<Video>, String>>() // path -> videos, audio url
    val tiktokVideos = ConcurrentHashMap<String, Video>() // video id -> video
    /**
     * Tokens handed out by the activate call; a tweet request with any other token gets a 403.
     */
    private val guestTokens = ConcurrentHashMap.newKeySet<String>()

    /**
     * Port 0 lets the system pick a free port, and the socket listens on loopback only.
     */
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    init {
        /**
         * Reading keystore.path below runs keytool when the first instance is made. Both schemes
         * point at this one port.
         */
        val port = server.localPort.toString()
        mapOf(
            "http.proxyHost" to "127.0.0.1", "http.proxyPort" to port,
            "https.proxyHost" to "127.0.0.1", "https.proxyPort" to port,
            "javax.net.ssl.trustStore" to keystore.path, "javax.net.ssl.trustStorePassword" to PASS,
            "javax.net.ssl.trustStoreType" to "PKCS12"
        ).forEach { (k, v) -> System.setProperty(k, v) }
        // HttpURLConnection keeps the TLS factory made first in the JVM, before this trust store: it gets one that reads it.
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply { init(null, null, null) }.socketFactory)
        /**
         * Accepts until accept fails, as it does once the socket is closed. Each connection gets
         * its own daemon thread, whose errors are dropped and whose socket is closed either way.
         */
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { runCatching { serve(socket) }; runCatching { socket.close() } }
            }
        }
    }

    private fun serve(socket: Socket) {
        val input = BufferedInputStream(socket.getInputStream())
        val (line, head) = readHead(input)
        val parts = line.split(" ")
        if (parts[0] == "CONNECT") {
            // For a line such as "CONNECT host:443 HTTP/1.1" the host is the part before the
            // colon. It names the site, since the request inside TLS carries only a path.
            val host = parts[1].substringBefore(":")
            socket.getOutputStream().apply { write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray()); flush() }
            // The TLS socket is layered as the server side over the same connection, and is given
            // the buffered stream as the input already read from it.
            val ssl = tls.socketFactory.createSocket(socket, input, true) as SSLSocket
            ssl.useClientMode = false
            val sslIn = BufferedInputStream(ssl.inputStream)
            val (inner, headers) = readHead(sslIn)
            val p = inner.split(" ")
            // Only one request is read per connection, matching the Connection: close that every
            // answer sends.
            answer(ssl, p[0], URI("https://$host${p[1]}"), headers)
        } else {
            // A plain HTTP request to a proxy carries the full URI in its request line, so that
            // URI is parsed as is.
            answer(socket, parts[0], URI(parts[1]), head)
        }
    }

    /**
     * Reads one byte at a time up to the blank line, so nothing past the head is taken from the
     * stream; each byte becomes one char. Header names are lower-cased, and values are what
     * follows the first colon, trimmed. A body of content-length bytes is read and dropped. A
     * stream that ends before any line makes first() throw.
     */
    private fun readHead(input: InputStream): Pair<String, Map<String, String>> {
        val lines = mutableListOf<String>()
        val sb = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) break
            if (c == '\n'.code) {
                val l = sb.toString().trimEnd('\r'); sb.setLength(0)
                if (l.isEmpty()) break
                lines.add(l)
            } else sb.append(c.toChar())
        }
        val headers = lines.drop(1).associate { it.substringBefore(":").lowercase() to it.substringAfter(":").trim() }
        headers["content-length"]?.toInt()?.let { n -> repeat(n) { input.read() } }
        return lines.first() to headers
    }

    private fun answer(socket: Socket, method: String, uri: URI, headers: Map<String, String>) {
        val host = uri.host.removePrefix("www.").removePrefix("m.")
        val path = uri.rawPath
        val (code, extra, body) = when (host) {
            "instagram.com" -> instagram(path, uri.rawQuery.orEmpty())
            "t.co" -> twitterShortLinks[path.removePrefix("/")]?.let { Triple(301, "Location: $it\r\n", "") } ?: Triple(404, "", "")
            "api.twitter.com" -> twitterApi(method, path, headers)
            "facebook.com" -> facebook(path)
            "tiktok.com" -> tiktok(path)
            else -> Triple(404, "", "")
        }
        val bytes = body.toByteArray()
        socket.getOutputStream().apply {
            // The length counts the UTF-8 bytes of the body, not its chars.
            write("HTTP/1.1 $code X\r\n${extra}Content-Length: ${bytes.size}\r\nConnection: close\r\n\r\n".toByteArray())
            write(bytes)
            flush()
        }
    }

    private fun instagram(path: String, query: String): Triple<Int, String, String> {
        // For the path /reel/ABC123/ the shortcode is ABC123, the last segment once the slashes
        // are trimmed.
        val shortcode = path.trim('/').substringAfterLast('/')
        val video = instagramPosts[shortcode]
        // A post that was given still gets a 404 unless the query asks for __a=1.
        if (video == null || !query.contains("__a=1")) return Triple(404, "", "")
        val media = JSONObject().put("shortcode", shortcode).put("video_url", video.url)
            .put("display_url", video.url + ".jpg")
            .put("dimensions", JSONObject().put("width", video.width).put("height", video.height))
            .put("owner", JSONObject().put("id", "1").put("username", "owner").put("profile_pic_url", ""))
        return Triple(200, "Content-Type: application/json\r\n", JSONObject().put("graphql", JSONObject().put("shortcode_media", media)).toString())
    }

    private fun twitterApi(method: String, path: String, headers: Map<String, String>): Triple<Int, String, String> {
        if (method == "POST" && path == "/1.1/guest/activate.json") {
            val token = UUID.randomUUID().toString()
            guestTokens.add(token)
            return Triple(200, "", JSONObject().put("guest_token", token).toString())
        }
        // Any other path gets a 404 with no body.
        val id = Regex("/1.1/statuses/show/(\\d+)\\.json").matchEntire(path)?.groupValues?.get(1)
            ?: return Triple(404, "", "")
        if (headers["x-guest-token"] !in guestTokens) {
            return Triple(403, "", JSONObject().put("errors", JSONArray().put(JSONObject().put("code", 239))).toString())
        }
        // An unknown tweet gets a 404 with an errors array. A tweet that was given lists its
        // variants in order, with a duration of 1000 milliseconds.
        val variants = tweets[id] ?: return Triple(404, "", JSONObject().put("errors", JSONArray().put(JSONObject().put("code", 144))).toString())
        val info = JSONObject().put("duration_millis", 1000).put("variants", JSONArray().apply {
            variants.forEach { put(JSONObject().put("bitrate", it.bitrate).put("content_type", "video/mp4").put("url", it.url)) }
        })
        val media = JSONObject().put("type", "video").put("media_url_https", "https://pbs.twimg.com/$id.jpg").put("video_info", info)
        return Triple(200, "", JSONObject().put("id_str", id).put("full_text", "tweet $id")
            .put("extended_entities", JSONObject().put("media", JSONArray().put(media))).toString())
    }

    private fun facebook(path: String): Triple<Int, String, String> {
        // A path that wasn't given still gets a 200, with a page saying the content isn't
        // available. The query plays no part in the lookup.
        val (videos, audioUrl) = facebookVideos[path] ?: return Triple(200, "", "<html><body>This content isn't available</body></html>")
        val reps = videos.mapIndexed { i, v ->
            "<Representation id=\"v$i\" mimeType=\"video/mp4\" width=\"${v.width}\" height=\"${v.height}\" bandwidth=\"${v.bitrate}\" FBQualityLabel=\"${v.quality}\"><BaseURL>${v.url}</BaseURL></Representation>"
        }.joinToString("")
        // Video representations keep the order given, and the one audio representation follows.
        // The duration PT12.5S is 12.5 seconds.
        val mpd = "<?xml version=\"1.0\"?><MPD mediaPresentationDuration=\"PT12.5S\"><Period><AdaptationSet>$reps</AdaptationSet>" +
            "<AdaptationSet><Representation id=\"a0\" mimeType=\"audio/mp4\"><BaseURL>$audioUrl</BaseURL></Representation></AdaptationSet></Period></MPD>"
        // The path /watch/ has no digits, so its video id is empty.
        val id = path.filter { it.isDigit() }
        val data = JSONObject().put("video_id", id).put("dash_manifest", mpd).toString()
        return Triple(200, "Content-Type: text/html\r\n", "<html><body><script type=\"application/json\">$data</script></body></html>")
    }

    private fun tiktok(path: String): Triple<Int, String, String> {
        // Paths that aren't /@user/video/id get a 404. A well-formed path for an id that wasn't
        // given gets an empty page with a 200.
        val m = Regex("/@([^/]+)/video/(\\d+)").find(path) ?: return Triple(404, "", "")
        val video = tiktokVideos[m.groupValues[2]] ?: return Triple(200, "", "<html></html>")
        val item = JSONObject().put("id", m.groupValues[2]).put("desc", "tiktok ${m.groupValues[2]}")
            .put("author", JSONObject().put("uniqueId", m.groupValues[1]))
            .put("video", JSONObject().put("playAddr", video.url).put("cover", video.url + ".jpg").put("width", video.width)
                .put("height", video.height).put("duration", 7).put("definition", video.quality).put("format", "mp4"))
        // The item sits under __DEFAULT_SCOPE__, webapp.video-detail, itemInfo and itemStruct,
        // inside the script tagged __UNIVERSAL_DATA_FOR_REHYDRATION__.
        val data = JSONObject().put("__DEFAULT_SCOPE__", JSONObject().put("webapp.video-detail",
            JSONObject().put("itemInfo", JSONObject().put("itemStruct", item))))
        return Triple(200, "", "<html><script id=\"__UNIVERSAL_DATA_FOR_REHYDRATION__\" type=\"application/json\">$data</script></html>")
    }

    companion object {
        /**
         * One password serves the key, the key store and the JVM's trust store.
         */
        const val PASS = "standin"

        /** One server for the run: the JVM's proxy settings and the parsers' pooled connections outlive a test. */
        val shared by lazy { StandInSites() }

        /** One certificate for all the site hosts, made once a run: the parsers' clients keep the trust they were built with. */
        private val keystore: File by lazy {
            // The temp file is deleted at once, so keytool creates the store at that path instead
            // of reading the empty file.
            val file = File.createTempFile("standin-sites", ".p12").also { it.delete(); it.deleteOnExit() }
            // Makes a self-signed RSA key pair whose certificate lists every host in HOSTS and is
            // valid for two days. The same store serves as the server's key and as the trust
            // store, so the JVM accepts the certificate.
            val keytool = ProcessBuilder(
                System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA", "-keysize", "2048",
                "-alias", "sites", "-dname", "CN=stand-in sites", "-ext", "SAN=" + HOSTS.joinToString(",") { "dns:$it" },
                "-validity", "2", "-storetype", "PKCS12", "-keystore", file.path, "-storepass", PASS, "-keypass", PASS
            ).redirectErrorStream(true).start()
            // A nonzero exit fails with keytool's merged output as the message.
            check(keytool.waitFor() == 0) { keytool.inputStream.reader().readText() }
            file
        }

        private val tls: SSLContext by lazy {
            val ks = KeyStore.getInstance("PKCS12").apply { FileInputStream(keystore).use { load(it, PASS.toCharArray()) } }
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, PASS.toCharArray()) }
            // The key managers serve the generated certificate; trust managers and randomness are
            // left to the defaults.
            SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        }
        /**
         * The hosts the certificate names. The lazy keystore block reads this list only on first
         * use, after the companion has set it.
         */
        val HOSTS = listOf(
            "instagram.com", "www.instagram.com", "twitter.com", "api.twitter.com", "t.co",
            "facebook.com", "www.facebook.com", "m.facebook.com", "tiktok.com", "www.tiktok.com"
        )
    }
}
