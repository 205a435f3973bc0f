/*
 * Holds an untyped target, a long position and a mode for two task interfaces that read the target
 * as different types; mode affects only the legacy run.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

public final class V0_2 implements MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {
    // Selects which of the shared task bodies this instance runs.
    public final int mode;
    public final Object target;
    public final long position;

    public V0_2(Object target, long position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    /**
     * Requires target to be a MediaItem, else ClassCastException; the result of j0 is returned
     * unchanged.
     */
    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        return MediaSessionStub.j0((MediaItem) this.target, this.position, mediaSessionImpl, controllerInfo, i);
    }

    /**
     * Requires target to be a MediaSessionLegacyStub; mode 0 calls o and any other mode calls a,
     * both taking the position before the controller info.
     */
    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        int mode = this.mode;
        long position = this.position;
        MediaSessionLegacyStub stub = (MediaSessionLegacyStub) this.target;
        switch (mode) {
            case 0:
                MediaSessionLegacyStub.o(stub, position, controllerInfo);
                return;
            default:
                MediaSessionLegacyStub.a(stub, position, controllerInfo);
                return;
        }
    }
}
