/*
 * Captures three untyped values and, when run, casts them to the types needed by one of seven
 * static methods, picked by the opcode set at construction. Nothing is checked until run, so a
 * value of the wrong type for the opcode shows up there as a ClassCastException rather than at
 * construction.
 */
package androidx.media3.session;

import android.view.KeyEvent;

import androidx.media3.common.MediaItem;

// Forwards three captured values to the session callback selected by opcode.
public final class MediaDispatchRunnable implements Runnable {
    public final int opcode;
    public final Object first;
    public final Object second;
    public final Object third;

    public MediaDispatchRunnable(Object first, Object second, Object third, int opcode) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int opcode = this.opcode;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Cases 0 to 5 each map to one method; any other opcode, such as 6 or -1, casts to the
        // types MediaSessionStub.f0 takes.
        switch (opcode) {
            case 0:
                MediaLibraryServiceLegacyStub.o((com.google.common.util.concurrent.n_2) first, (com.google.common.util.concurrent.q_2) second, (MediaItem) third);
                return;
            case 1:
                MediaLibraryServiceLegacyStub.c((MediaLibraryServiceLegacyStub) first, (MediaSession.ControllerInfo) second, (String) third);
                return;
            case 2:
                MediaLibrarySessionImpl.K((MediaLibrarySessionImpl) first, (MediaSession.ControllerInfo) second, (String) third);
                return;
            case 3:
                // Only this case reorders its arguments: the second value goes first as the
                // controller and the first value, the session, goes second, so callers still store
                // the session in first.
                MediaSessionImpl.x((MediaSession.ControllerInfo) second, (MediaSessionImpl) first, (Runnable) third);
                return;
            case 4:
                MediaSessionImpl.MediaPlayPauseKeyHandler.a((MediaSessionImpl.MediaPlayPauseKeyHandler) first, (MediaSession.ControllerInfo) second, (KeyEvent) third);
                return;
            case 5:
                MediaSessionService.b((MediaSessionService) first, (MediaNotificationManager) second, (MediaSession) third);
                return;
            default:
                MediaSessionStub.f0((MediaSessionImpl) first, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) second, (MediaSession.MediaItemsWithStartPosition) third);
                return;
        }
    }
}
