/*
 * Carries an index and a long time to one of two targets, chosen by which task interface a caller
 * invokes.
 */
package androidx.media3.session;

public final class P_2 implements MediaControllerImplBase.RemoteSessionTask, MediaSessionStub.ControllerPlayerTask {
    public final Object target;
    public final int index;
    public final long time;

    /**
     * target must be a MediaControllerImplBase if run(IMediaSession, int) is called and a
     * MediaSessionStub if run(PlayerWrapper, ControllerInfo) is; the other call then throws
     * ClassCastException.
     */
    public P_2(int index, long time, Object target) {
        this.target = target;
        this.index = index;
        this.time = time;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) {
        MediaControllerImplBase.q0((MediaControllerImplBase) target, index, time, iMediaSession, i);
    }

    @Override // androidx.media3.session.MediaSessionStub.ControllerPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo) {
        MediaSessionStub.B0((MediaSessionStub) target, index, time, playerWrapper, controllerInfo);
    }
}
