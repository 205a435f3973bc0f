/*
 * Captures a target, an int and one more value, with the constructor deciding both the opcode and
 * the target's type. On run it forwards them to a static method on that target's class.
 */
package androidx.media3.session;

import java.util.List;

// Forwards an index and one captured value; the constructor used decides the opcode.
public final class LibrarySessionRunnable implements Runnable {
    public final int index;
    public final Object target;
    public final int opcode;
    public final Object argument;

    /**
     * Opcode 0: run casts the target to MediaLibrarySessionImpl and passes argument before index
     * to E.
     */
    public LibrarySessionRunnable(MediaLibrarySessionImpl mediaLibrarySessionImpl, com.google.common.util.concurrent.n_2 future, int i) {
        this.opcode = 0;
        this.target = mediaLibrarySessionImpl;
        this.argument = future;
        this.index = i;
    }

    /**
     * Opcode 1: run passes index before the list to MediaSessionLegacyStub$2.a, keeping the order
     * given here.
     */
    public LibrarySessionRunnable(MediaSessionLegacyStub$2 callback, int i, List list) {
        this.opcode = 1;
        this.target = callback;
        this.index = i;
        this.argument = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int opcode = this.opcode;
        int index = this.index;
        Object argument = this.argument;
        Object target = this.target;
        switch (opcode) {
            case 0:
                MediaLibrarySessionImpl.E((MediaLibrarySessionImpl) target, (com.google.common.util.concurrent.n_2) argument, index);
                return;
            default:
                MediaSessionLegacyStub$2.a((MediaSessionLegacyStub$2) target, index, (List) argument);
                return;
        }
    }
}
