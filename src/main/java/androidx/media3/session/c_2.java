/*
 * Binds a session and a controller's info with a mode into a Runnable that, when run, passes both
 * to one of six static methods. Mode 0 goes to ConnectedControllersManager; every other mode goes
 * to MediaSessionImpl.
 */
package androidx.media3.session;

public final class c_2 implements Runnable {
    // Selects which of the shared task bodies this instance runs.
    public final int mode;
    public final MediaSessionImpl owner;
    public final MediaSession.ControllerInfo controllerInfo;

    public c_2(MediaSessionImpl owner, MediaSession.ControllerInfo controllerInfo, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.controllerInfo = controllerInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        MediaSession.ControllerInfo controllerInfo = this.controllerInfo;
        MediaSessionImpl owner = this.owner;
        // Modes 1 to 4 call r, p, C and q in turn; 5 and any value outside 0 to 4 call D.
        switch (mode) {
            case 0:
                ConnectedControllersManager.c(owner, controllerInfo);
                return;
            case 1:
                MediaSessionImpl.r(owner, controllerInfo);
                return;
            case 2:
                MediaSessionImpl.p(owner, controllerInfo);
                return;
            case 3:
                MediaSessionImpl.C(owner, controllerInfo);
                return;
            case 4:
                MediaSessionImpl.q(owner, controllerInfo);
                return;
            default:
                MediaSessionImpl.D(owner, controllerInfo);
                return;
        }
    }
}
