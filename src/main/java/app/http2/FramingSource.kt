@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER")

package app.http2

import okio.Buffer
import app.buffer.BufferSourceBase
import okio.Timeout
import java.io.IOException
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.StreamResetException

/**
 * A source that reads the inbound data of a stream. Bytes handed to the application are credited
 * back to the stream's and the connection's flow control windows.
 */
class FramingSource(
  val stream: Http2Stream, val maxByteCount: Long,
  /** True once no more data will arrive on this stream.  */
  var finished: Boolean,
): BufferSourceBase {
  val receiveBuffer = Buffer()

  /** The application reads data from this source.  */
  val readBuffer = Buffer()
  var closed: Boolean = false

  @Throws(IOException::class)
  override fun read(sink: Buffer, byteCount: Long): Long {
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

    var errorException: IOException? = null
    var read = -1L
    var tryAgain = false
    do {
      // The stream's monitor guards this source's state; close() calls notifyAll on the same
      // monitor.
      synchronized(this@FramingSource.stream) {
        // The read timeout also bounds time spent blocked in waitForIo().
        stream.readTimeout.enter()
        try {
          val errorCode = stream.errorCode
          errorException = if (errorCode != null) {
            stream.errorException ?: StreamResetException(errorCode)
          } else {
            null
          }
          if (closed) {
            throw IOException("stream closed")
          }
          val availableByteCount = readBuffer.size
          if (availableByteCount > 0L) {
            read = readBuffer.read(sink, minOf(byteCount, availableByteCount))
            stream.readBytesTotal += read
            val unacknowledgedBytesRead = stream.readBytesTotal - stream.readBytesAcknowledged
            // Stream credit is returned in batches, only after no error, once half of this side's
            // initial window is unacknowledged; for example, a window of 65535 gives 32767 bytes.
            if (errorException == null && unacknowledgedBytesRead >= stream.connection.okHttpSettings.initialWindowSize / 2) {
              // Let the peer send more once half of the window has been consumed.
              stream.connection.writeWindowUpdateLater(stream.id, unacknowledgedBytesRead)
              stream.readBytesAcknowledged = stream.readBytesTotal
            }
            tryAgain = false
          } else if (!finished && errorException == null) {
            // The loop re-checks after waking, so a close() that happens meanwhile surfaces as
            // "stream closed".
            stream.waitForIo() // Wait for more data, then try again.
            read = -1L
            tryAgain = true
          } else {
            read = -1L
            tryAgain = false
          }
        } finally {
          stream.readTimeout.exit()
        }
      }
    } while (tryAgain)

    if (read != -1L) {
      // Connection-level credit is granted outside the stream lock, after the loop.
      updateConnectionFlowControl(read)
      return read
    }
    // Buffered bytes are delivered before a reset error is thrown, so the error shows only once
    // readBuffer is empty.
    if (errorException != null) {
      throw errorException!!
    }
    return -1L // This source is exhausted.
  }

  fun updateConnectionFlowControl(read: Long) {
    stream.connection.updateConnectionFlowControl(read)
  }

  override fun close() {
    val bytesDiscarded: Long
    synchronized(this@FramingSource.stream) {
      closed = true
      bytesDiscarded = readBuffer.size
      readBuffer.clear()
      (stream as java.lang.Object).notifyAll()
    }

    // Unread bytes dropped on close still count as consumed for the connection window.
    if (bytesDiscarded > 0L) updateConnectionFlowControl(bytesDiscarded)
    stream.cancelStreamIfNecessary()
  }

  override fun timeout(): Timeout = stream.readTimeout
}
