/*
 * Captures a value and a listener of the legacy result type and, when run, passes both to one of
 * two static stub methods chosen by the opcode fixed at construction.
 */
package androidx.media3.session;

// Hands a future and a legacy result object to the stub method selected by opcode.
public final class FutureLegacyRunnable implements Runnable {
    public final com.google.common.util.concurrent.n_2 future;
    public final androidx.media.a_2.l_2 listener;
    public final int opcode;

    public FutureLegacyRunnable(com.google.common.util.concurrent.n_2 future, androidx.media.a_2.l_2 listener, int opcode) {
        this.opcode = opcode;
        this.future = future;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int opcode = this.opcode;
        androidx.media.a_2.l_2 listener = this.listener;
        com.google.common.util.concurrent.n_2 future = this.future;
        // Opcode 0 calls p; every other value, including negatives, falls to f, and both receive
        // the same two arguments in the same order.
        switch (opcode) {
            case 0:
                MediaLibraryServiceLegacyStub.p(future, listener);
                return;
            default:
                MediaLibraryServiceLegacyStub.f(future, listener);
                return;
        }
    }
}
