/*
 * Provides one shared java.util.logging Logger, created when the class loads under the name
 * okio.Okio.
 */
package streams;

import java.util.logging.Logger;

public final class Okio {
   public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
