/*
 * SessionTask that holds one id string. When run, it casts the session to MediaLibrarySessionImpl
 * and returns MediaSessionStub.A0 for kind 0, or Z0 for any other kind, each given id, session,
 * controller and sequence number.
 */
package androidx.media3.session;

public final class i1_2 implements MediaSessionStub.SessionTask {
    // Selects which MediaSessionStub call runs.
    public final int a;
    public final String b;

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int seq) {
        int kind = this.a;
        String id = this.b;
        // Throws ClassCastException unless the session is a MediaLibrarySessionImpl.
        MediaLibrarySessionImpl mediaLibrarySessionImpl = (MediaLibrarySessionImpl) mediaSessionImpl;
        switch (kind) {
            case 0:
                return MediaSessionStub.A0(id, mediaLibrarySessionImpl, controllerInfo, seq);
            default:
                return MediaSessionStub.Z0(id, mediaLibrarySessionImpl, controllerInfo, seq);
        }
    }

    public i1_2(String id, int kind) {
        this.a = kind;
        this.b = id;
    }
}
