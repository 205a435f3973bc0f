/*
 * RemoteSessionTask bound to one SurfaceCallback. When run, it passes that callback, the remote
 * IMediaSession and the sequence number to SurfaceCallback.c for kind 0, or to SurfaceCallback.d
 * for any other kind.
 */
package androidx.media3.session;

public final class g0_2 implements MediaControllerImplBase.RemoteSessionTask {
    // Selects which SurfaceCallback call runs.
    public final int a;
    public final MediaControllerImplBase.SurfaceCallback b;

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int seq) {
        int kind = this.a;
        MediaControllerImplBase.SurfaceCallback surfaceCallback = this.b;
        switch (kind) {
            case 0:
                MediaControllerImplBase.SurfaceCallback.c(surfaceCallback, iMediaSession, seq);
                return;
            default:
                MediaControllerImplBase.SurfaceCallback.d(surfaceCallback, iMediaSession, seq);
                return;
        }
    }

    /**
     * Kind comes second but is stored in a; only 0 is tested, so every nonzero value selects d.
     */
    public g0_2(MediaControllerImplBase.SurfaceCallback surfaceCallback, int kind) {
        this.a = kind;
        this.b = surfaceCallback;
    }
}
