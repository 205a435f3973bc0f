/*
 * Holds a boolean and a mode so the same pair can serve as a player consumer or as a
 * per-controller callback task, each forwarding the flag to a static method picked by mode.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class O0_2 implements MediaSessionImpl.RemoteControllerTask, Consumer {
    // Selects which of the shared task bodies this instance runs.
    public final int mode;
    public final boolean flag;

    public O0_2(boolean flag, int mode) {
        this.mode = mode;
        this.flag = flag;
    }

    /**
     * Casts the argument to PlayerWrapper, so any other type throws ClassCastException; mode 2
     * calls MediaSessionStub.S0 and every other value calls g0.
     */
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        int mode = this.mode;
        boolean flag = this.flag;
        PlayerWrapper playerWrapper = (PlayerWrapper) obj;
        switch (mode) {
            case 2:
                MediaSessionStub.S0(flag, playerWrapper);
                return;
            default:
                MediaSessionStub.g0(flag, playerWrapper);
                return;
        }
    }

    /**
     * Tests mode against 0, not 2, so each method picks its branch on its own: mode 0 runs w here
     * but g0 in accept.
     */
    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        int mode = this.mode;
        boolean flag = this.flag;
        switch (mode) {
            case 0:
                MediaSessionImpl.PlayerListener.w(flag, controllerCb, i);
                return;
            default:
                MediaSessionImpl.PlayerListener.p(flag, controllerCb, i);
                return;
        }
    }
}
