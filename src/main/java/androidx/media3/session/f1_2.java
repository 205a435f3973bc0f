/*
 * SessionTask that captures an id string and LibraryParams. When run, it casts the session to
 * MediaLibrarySessionImpl and forwards id, params, session, controller and sequence number to
 * MediaSessionStub.K0 for kind 0, or to Y for any other kind, and returns that call's result.
 */
package androidx.media3.session;

public final class f1_2 implements MediaSessionStub.SessionTask {
    // Selects which MediaSessionStub call runs.
    public final int a;
    public final MediaLibraryService.LibraryParams c;
    public final String b;

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int seq) {
        int kind = this.a;
        String id = this.b;
        MediaLibraryService.LibraryParams libraryParams = this.c;
        // The cast throws ClassCastException for a session that is not a MediaLibrarySessionImpl,
        // so this task needs a library session.
        MediaLibrarySessionImpl mediaLibrarySessionImpl = (MediaLibrarySessionImpl) mediaSessionImpl;
        switch (kind) {
            case 0:
                return MediaSessionStub.K0(id, libraryParams, mediaLibrarySessionImpl, controllerInfo, seq);
            default:
                return MediaSessionStub.Y(id, libraryParams, mediaLibrarySessionImpl, controllerInfo, seq);
        }
    }

    public f1_2(String id, int kind, MediaLibraryService.LibraryParams libraryParams) {
        this.a = kind;
        this.b = id;
        this.c = libraryParams;
    }
}
