/*
 * Declares a byte destination: write takes byteCount bytes from a Buffer, and every sink also
 * offers timeout, flush and close.
 */
package streams;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
   @Override
   void close() throws IOException;

   @Override
   void flush() throws IOException;

   Timeout timeout();

   void write(Buffer source, long byteCount) throws IOException;
}
