/*
 * Executor whose execute never runs the task itself; it hands the runnable to a static method
 * chosen by the opcode, with the target cast to the type that method expects.
 */
package androidx.media3.session;

import android.os.Handler;

import java.util.concurrent.Executor;

// Executor that posts runnables through a library session (opcodes 0-4) or a handler.
public final class HandlerExecutor2 implements Executor {
    public final int opcode;
    /**
     * Its runtime type must match the opcode: a MediaLibrarySessionImpl for 0 to 4 and a Handler
     * otherwise, or execute throws ClassCastException.
     */
    public final Object target;

    public HandlerExecutor2(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        int opcode = this.opcode;
        Object target = this.target;
        // Opcodes 0 through 4 make the identical call, so they are interchangeable here; for
        // example, opcode 3 behaves like opcode 0, while 5 or -1 reach the Handler branch.
        switch (opcode) {
            case 0:
                MediaLibrarySessionImpl.N((MediaLibrarySessionImpl) target, runnable);
                return;
            case 1:
                MediaLibrarySessionImpl.N((MediaLibrarySessionImpl) target, runnable);
                return;
            case 2:
                MediaLibrarySessionImpl.N((MediaLibrarySessionImpl) target, runnable);
                return;
            case 3:
                MediaLibrarySessionImpl.N((MediaLibrarySessionImpl) target, runnable);
                return;
            case 4:
                MediaLibrarySessionImpl.N((MediaLibrarySessionImpl) target, runnable);
                return;
            default:
                MediaNotificationManager.f((Handler) target, runnable);
                return;
        }
    }
}
