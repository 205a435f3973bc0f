/*
 * Declares a sink that writes through an in-memory Buffer. Each write method returns a
 * BufferedSink, so calls can be chained. readFrom takes its input from a Source.
 */
package streams;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
   Buffer buffer();

   BufferedSink emit() throws IOException;

   BufferedSink emitCompleteSegments() throws IOException;

   @Override
   void flush() throws IOException;

   long readFrom(Source source) throws IOException;

   BufferedSink write(ByteString byteString) throws IOException;

   BufferedSink write(byte[] source) throws IOException;

   /**
    * Here the offset comes before the array, unlike the usual array, offset, count order.
    */
   BufferedSink write(int offset, byte[] source, int byteCount) throws IOException;

   BufferedSink writeByte(int value) throws IOException;

   /**
    * Writes the value as decimal text, which pairs with BufferedSource.readDecimalLong.
    */
   BufferedSink writeDecimalLong(long value) throws IOException;

   BufferedSink writeHexadecimalUnsignedLong(long value) throws IOException;

   BufferedSink writeInt(int value) throws IOException;

   BufferedSink writeShort(int value) throws IOException;

   BufferedSink writeUtf8(String string) throws IOException;
}
