/*
 * Binds a MediaSessionLegacyStub to a mode so a per-controller task later calls one of four static
 * methods on it with the controller info it receives.
 */
package androidx.media3.session;

public final class U0_2 implements MediaSessionLegacyStub.SessionTask {
    // Selects which of the shared task bodies this instance runs.
    public final int mode;
    public final MediaSessionLegacyStub stub;

    public U0_2(MediaSessionLegacyStub stub, int mode) {
        this.mode = mode;
        this.stub = stub;
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        int mode = this.mode;
        MediaSessionLegacyStub stub = this.stub;
        // Modes 0, 1 and 2 call v, q and s in turn; 3 and any value outside 0 to 2 call e.
        switch (mode) {
            case 0:
                MediaSessionLegacyStub.v(stub, controllerInfo);
                return;
            case 1:
                MediaSessionLegacyStub.q(stub, controllerInfo);
                return;
            case 2:
                MediaSessionLegacyStub.s(stub, controllerInfo);
                return;
            default:
                MediaSessionLegacyStub.e(stub, controllerInfo);
                return;
        }
    }
}
