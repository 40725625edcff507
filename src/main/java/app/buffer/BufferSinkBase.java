/*
 * Minimal sink contract: write byteCount bytes from an okio Buffer, expose a Timeout, and close or
 * flush without declaring checked exceptions.
 */
package app.buffer;

import java.io.Closeable;
import java.io.Flushable;

import okio.Buffer;
import okio.Timeout;

public interface BufferSinkBase extends Closeable, Flushable {
   void write(Buffer source, long byteCount);

   Timeout timeout();

   void close();

   void flush();
}
