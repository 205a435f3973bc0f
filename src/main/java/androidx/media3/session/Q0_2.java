/*
 * Passes a long position, with the controller callback and int handed to run, to one of two
 * PlayerListener methods chosen by mode.
 */
package androidx.media3.session;

public final class Q0_2 implements MediaSessionImpl.RemoteControllerTask {
    // Selects which of the shared task bodies this instance runs.
    public final int mode;
    public final long position;

    public Q0_2(long position, int mode) {
        this.mode = mode;
        this.position = position;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        int mode = this.mode;
        long position = this.position;
        // Mode 0 calls q; every other value, negative ones included, calls i.
        switch (mode) {
            case 0:
                MediaSessionImpl.PlayerListener.q(position, controllerCb, i);
                return;
            default:
                MediaSessionImpl.PlayerListener.i(position, controllerCb, i);
                return;
        }
    }
}
