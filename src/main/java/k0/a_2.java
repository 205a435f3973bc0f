/*
 * Serves as both an o0.c_2 and an f_2 without holding any helper. getDelegate returns null, while
 * the other methods here and close in the nested a_3 throw null, which Java raises as a
 * NullPointerException.
 */
package k0;

import java.io.IOException;

public final class a_2
        implements o0.c_2,
        f_2 {

    @Override
    public o0.c_2 getDelegate() {
        return null;
    }

    @Override
    public String getDatabaseName() {
        throw null;
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        throw null;
    }

    @Override
    public void close() {
        throw null;
    }

    @Override
    public o0.b_2 getWritableDatabase() {
        throw null;
    }

    public static final class a_3 implements o0.b_2 {

        @Override
        public void close() throws IOException {
            throw null;
        }
    }
}
