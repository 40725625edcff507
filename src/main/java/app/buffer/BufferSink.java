/*
 * Declares a writable byte sink over an okio Buffer. It adds array, ByteString, number and UTF-8
 * writes on top of the base write-and-flush contract and WritableByteChannel. Most write methods
 * return BufferSink so calls can be chained.
 */
package app.buffer;

import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;

public interface BufferSink extends BufferSinkBase, WritableByteChannel {
   long writeAll(BufferSourceBase source);

   BufferSink write(byte[] source, int offset, int byteCount);

   BufferSink write(byte[] source);

   BufferSink writeByteString(ByteString byteString);

   Buffer buffer();

   void flush();


   BufferSink writeDecimalLong(long value);

   BufferSink writeHexadecimalLong(long value);


   BufferSink writeInt(int value);

   BufferSink writeShort(int value);

   BufferSink writeByte(int value);

   BufferSink writeUtf8(String string);
}
