/*
 * Implements o0.c_2 and f_2, using the flag b to guard a call to l(true) inside
 * getWritableDatabase. getDelegate returns null, and every remaining member throws.
 */
package k0;

import java.io.File;
import java.io.IOException;

public final class t_2 implements o0.c_2, f_2 {

    @Override
    public String getDatabaseName() {
        throw null;
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        throw null;
    }

    @Override
    public o0.b_2 getWritableDatabase() {
        // prepare once, on first access
        if (!b) {
            l(true);
            b = true;
        }
        throw null;
    }

    public final void l(boolean writable) {
        throw null;
    }

    /**
     * Ignores databaseFile and throws every time. The IOException in its signature is never raised
     * by this body.
     */
    public final void c(File databaseFile) throws IOException {
        throw new IllegalStateException(
                "copyFromAssetPath, copyFromFile and copyFromInputStream are all null!");
    }

    /**
     * Synchronized on this instance, so it cannot overlap another synchronized call on the same
     * helper.
     */
    @Override
    public synchronized void close() {
        throw null;
    }

    public boolean b;
    public e_2 a;

    @Override
    public o0.c_2 getDelegate() {
        return null;
    }
}
