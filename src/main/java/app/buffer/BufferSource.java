/*
 * Declares a readable byte source backed by an okio Buffer. It offers reads of numbers, byte
 * strings, UTF-8 text and lines, plus exhausted, require, skip, peek and a select over a
 * SegmentList of options. Only require, readShort, skip, readUtf8 and readUtf8Line declare
 * EOFException.
 */
package app.buffer;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;
import okio.PeekSource;

public interface BufferSource extends BufferSourceBase, ReadableByteChannel {
   Buffer buffer();

   long readAll(Buffer sink);


   long readLong();

   Buffer getBuffer();

   ByteString readByteString(long byteCount);

   byte[] readByteArray();

   boolean exhausted();

   void require(long byteCount) throws EOFException;


   byte readByte();

   int readInt() ;

   short readShort() throws EOFException;

   void skip(long byteCount) throws EOFException;

   PeekSource peek();


   int select(SegmentList options);

   String readUtf8(long byteCount) throws EOFException;

   String readString(Charset charset);

   String readUtf8Line() throws EOFException;

}
