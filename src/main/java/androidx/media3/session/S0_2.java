/*
 * Binds a MediaSessionLegacyStub to a mode so a per-controller task can later call one of six
 * static methods on that stub with the controller info it receives.
 */
package androidx.media3.session;

public final class S0_2 implements MediaSessionLegacyStub.SessionTask {
    // Selects which of the shared task bodies this instance runs.
    public final int mode;
    public final MediaSessionLegacyStub stub;

    public S0_2(MediaSessionLegacyStub stub, int mode) {
        this.mode = mode;
        this.stub = stub;
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        int mode = this.mode;
        MediaSessionLegacyStub stub = this.stub;
        // Modes 0 to 4 map to t, f, h, i and x in turn; 5 and any value outside 0 to 4, such as -1
        // or 9, fall through to r.
        switch (mode) {
            case 0:
                MediaSessionLegacyStub.t(stub, controllerInfo);
                return;
            case 1:
                MediaSessionLegacyStub.f(stub, controllerInfo);
                return;
            case 2:
                MediaSessionLegacyStub.h(stub, controllerInfo);
                return;
            case 3:
                MediaSessionLegacyStub.i(stub, controllerInfo);
                return;
            case 4:
                MediaSessionLegacyStub.x(stub, controllerInfo);
                return;
            default:
                MediaSessionLegacyStub.r(stub, controllerInfo);
                return;
        }
    }
}
