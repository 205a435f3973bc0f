/*
 * Builds the standard Base64 alphabet as raw bytes once, when the class loads, using ByteString's
 * UTF-8 encoding.
 */
package streams;

public final class Base64 {
   public static final byte[] BASE64;

   static {
      ByteString empty = ByteString.EMPTY;
      // Indexing gives the character for a 6-bit value, for example 0 gives 'A' and 63 gives '/'.
      BASE64 = ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
      ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
   }
}
