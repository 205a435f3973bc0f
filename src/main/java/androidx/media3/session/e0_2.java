/*
 * Handler.Callback that routes each Message to one of two handlers on a stored target. Kind 0
 * casts the target to FlushCommandQueueHandler, and any other kind casts it to
 * ControllerCompatCallback. It returns that handler's boolean result.
 */
package androidx.media3.session;

import android.os.Handler;
import android.os.Message;

public final class e0_2 implements Handler.Callback {
    // Selects which callback handles the message.
    public final int a;
    public final Object b;

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                return MediaControllerImplBase.FlushCommandQueueHandler.a((MediaControllerImplBase.FlushCommandQueueHandler) target, message);
            default:
                return MediaControllerImplLegacy.ControllerCompatCallback.b((MediaControllerImplLegacy.ControllerCompatCallback) target, message);
        }
    }

    /**
     * The target must match the cast that its kind selects in handleMessage; otherwise a
     * ClassCastException is thrown when a message arrives.
     */
    public e0_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }
}
