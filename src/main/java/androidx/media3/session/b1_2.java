/*
 * Carries a start and end int to whichever target fits the task interface invoked: a controller
 * for remote-session calls, a session stub for both player calls.
 */
package androidx.media3.session;

import java.util.List;

public final class b1_2 implements MediaSessionStub.ControllerPlayerTask, MediaSessionStub.MediaItemPlayerTask, MediaControllerImplBase.RemoteSessionTask {
    public final Object target;
    public final int start;
    public final int end;

    /**
     * target must be a MediaControllerImplBase when run(IMediaSession, int) is called and a
     * MediaSessionStub for either player run; a mismatched target throws ClassCastException.
     */
    public b1_2(Object target, int start, int end) {
        this.target = target;
        this.start = start;
        this.end = end;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) {
        MediaControllerImplBase.g0((MediaControllerImplBase) target, start, end, iMediaSession, i);
    }

    /**
     * Also forwards the media item list it receives, unchanged, to f1 after the controller info.
     */
    @Override // androidx.media3.session.MediaSessionStub.MediaItemPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        MediaSessionStub.f1((MediaSessionStub) target, start, end, playerWrapper, controllerInfo, list);
    }

    @Override // androidx.media3.session.MediaSessionStub.ControllerPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo) {
        MediaSessionStub.e1((MediaSessionStub) target, start, end, playerWrapper, controllerInfo);
    }
}
