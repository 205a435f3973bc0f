/*
 * Executor that runs each Runnable by posting it to the stored Handler. The command therefore runs
 * later, on that Handler's looper thread rather than on the calling thread.
 */
package androidx.media3.session;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class f_2 implements Executor {
    public final int a;
    public final Handler b;

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        int kind = this.a;
        Handler handler = this.b;
        handler.post(command);
    }

    public f_2(int kind, Handler handler) {
        this.a = kind;
        this.b = handler;
    }
}
