/*
 * Binds a legacy stub, an int index and a mode into a per-controller task that forwards stub,
 * controller info and index to one of two static stub methods.
 */
package androidx.media3.session;

public final class T0_2 implements MediaSessionLegacyStub.SessionTask {
    // Selects which of the shared task bodies this instance runs.
    public final int mode;
    public final MediaSessionLegacyStub stub;
    public final int index;

    /**
     * Takes the index before the mode; swapping them still compiles but selects another branch and
     * passes the wrong number.
     */
    public T0_2(MediaSessionLegacyStub stub, int index, int mode) {
        this.mode = mode;
        this.stub = stub;
        this.index = index;
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        int mode = this.mode;
        int index = this.index;
        MediaSessionLegacyStub stub = this.stub;
        // Only mode 0 reaches d; any other value reaches n.
        switch (mode) {
            case 0:
                MediaSessionLegacyStub.d(stub, controllerInfo, index);
                return;
            default:
                MediaSessionLegacyStub.n(stub, controllerInfo, index);
                return;
        }
    }
}
