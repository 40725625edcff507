package app.buffer;

public abstract class Base642 {
   public static final byte[] ENCODE_MAP;

   static {
      // reading the field forces ByteString to be initialized first
      ByteString empty = ByteString.EMPTY;
      ENCODE_MAP = com.google.android.gms.internal.ads.o_2.g("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").c;
      // The result for the alphabet ending in - and _ is not stored.
      com.google.android.gms.internal.ads.o_2.g("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
   }
}
