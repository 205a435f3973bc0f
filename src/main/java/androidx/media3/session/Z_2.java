/*
 * Binds a controller to a mode so a remote-session task can call one of ten static controller
 * methods, and also acts as an end-of-iteration listener event that ignores mode. The controller
 * is passed first to every target.
 */
package androidx.media3.session;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class Z_2 implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.IterationFinishedEvent {
    // Selects which of the shared task bodies this instance runs.
    public final int mode;
    public final MediaControllerImplBase controller;

    public Z_2(MediaControllerImplBase controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    /**
     * Java matches case labels whatever their order, so 7 to 10 still reach their own methods even
     * though they follow default.
     */
    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) {
        int mode = this.mode;
        MediaControllerImplBase controller = this.controller;
        switch (mode) {
            case 0:
                MediaControllerImplBase.b1(controller, iMediaSession, i);
                return;
            case 1:
                MediaControllerImplBase.r0(controller, iMediaSession, i);
                return;
            case 2:
                MediaControllerImplBase.V(controller, iMediaSession, i);
                return;
            case 3:
                MediaControllerImplBase.H0(controller, iMediaSession, i);
                return;
            case 4:
                MediaControllerImplBase.N0(controller, iMediaSession, i);
                return;
            case 5:
                MediaControllerImplBase.y(controller, iMediaSession, i);
                return;
            // Mode 6 shares the default branch, so 6 and any value outside 0 to 10, such as 11 or
            // -1, call B0.
            case 6:
            default:
                MediaControllerImplBase.B0(controller, iMediaSession, i);
                return;
            case 7:
                MediaControllerImplBase.l(controller, iMediaSession, i);
                return;
            case 8:
                MediaControllerImplBase.i1(controller, iMediaSession, i);
                return;
            case 9:
                MediaControllerImplBase.t(controller, iMediaSession, i);
                return;
            case 10:
                MediaControllerImplBase.c(controller, iMediaSession, i);
                return;
        }
    }

    /**
     * Passes the controller, the listener and the flag set of the finished iteration to w0; the
     * argument must be a Player.Listener.
     */
    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        MediaControllerImplBase.w0(this.controller, (Player.Listener) obj, flagSet);
    }
}
