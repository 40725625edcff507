package app.buffer;

import okio.ByteString;

public abstract class Base642 {
   public static final byte[] ENCODE_MAP;

   static {
      // reading the field forces ByteString to be initialized first
      ByteString empty = ByteString.EMPTY;
      ENCODE_MAP = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
      // The result for the alphabet ending in - and _ is not stored.
      ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
   }
}
