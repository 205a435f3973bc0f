/*
 * Runnable that applies one action to a stored target, chosen by kind: kind 0 passes a
 * MediaControllerImplLegacy to its static b, kind 1 releases a SequencedFutureManager, and any
 * other kind quits a HandlerThread.
 */
package androidx.media3.session;

import android.os.HandlerThread;

public final class j0_2 implements Runnable {
    // Selects which shutdown action runs.
    public final int a;
    public final Object b;

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                MediaControllerImplLegacy.b((MediaControllerImplLegacy) target);
                return;
            case 1:
                ((SequencedFutureManager) target).release();
                return;
            default:
                ((HandlerThread) target).quit();
                return;
        }
    }

    public j0_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }
}
