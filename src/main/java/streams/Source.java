/*
 * Declares a byte origin that reads into a Buffer, given a byteCount, and exposes a Timeout.
 */
package streams;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
   long read(Buffer sink, long byteCount) throws IOException;

   Timeout timeout();
}
