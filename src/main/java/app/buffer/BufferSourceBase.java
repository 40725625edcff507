/*
 * Minimal source contract: read into a Buffer for a given byte count, returning a long, and expose
 * a Timeout, with close coming from Closeable.
 */
package app.buffer;

import java.io.Closeable;

import okio.Buffer;
import okio.Timeout;

public interface BufferSourceBase extends Closeable {
   long read(Buffer sink, long byteCount);

   Timeout timeout();
}
