/*
 * Declares a source that reads through an in-memory Buffer. It offers typed readers for bytes,
 * numbers, strings and lines, plus checks such as exhausted, request and rangeEquals. peek gives a
 * PeekSource, and readAll drains the source into a BufferedSink.
 */
package streams;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
   Buffer buffer();

   /**
    * Reports with a boolean whether any bytes remain, instead of throwing.
    */
   boolean exhausted() throws IOException;

   InputStream inputStream();

   PeekSource peek();

   boolean rangeEquals(long offset, ByteString bytes) throws IOException;

   long readAll(BufferedSink sink) throws IOException;

   byte readByte() throws IOException;

   byte[] readByteArray() throws IOException;

   ByteString readByteString() throws IOException;

   ByteString readByteString(long byteCount) throws IOException;

   long readDecimalLong() throws IOException;

   void readFully(Buffer sink, long byteCount) throws IOException;

   void readFully(byte[] sink) throws IOException;

   long readHexadecimalUnsignedLong() throws IOException;

   int readInt() throws IOException;

   int readIntLe() throws IOException;

   long readLong() throws IOException;

   long readLongLe() throws IOException;

   short readShort() throws IOException;

   String readString(Charset charset) throws IOException;

   String readUtf8(long byteCount) throws IOException;

   String readUtf8Line() throws IOException;

   /**
    * Unlike request, this method returns no value, so a shortfall can only be reported as an
    * IOException.
    */
   void require(long byteCount) throws IOException;

   /**
    * Reports through its boolean result, so callers can branch on it without catching an
    * exception.
    */
   boolean request(long byteCount) throws IOException;

   /**
    * Takes an Options set and returns an int result.
    */
   int select(Options options) throws IOException;

   void skip(long byteCount) throws IOException;
}
