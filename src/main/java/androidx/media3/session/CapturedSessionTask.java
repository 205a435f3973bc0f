/*
 * Holds three untyped values and hands them to one of two static delegates: run for the
 * remote-session path, apply for the path that takes a list. Each call casts the captured values
 * again, so an instance works only on the path whose casts match what it captured; the other path
 * throws ClassCastException.
 */
package androidx.media3.session;

import androidx.media3.common.Rating;

import java.util.List;

// Serves both as a remote session task and as an async function over the same captured values.
public final class CapturedSessionTask implements MediaControllerImplBase.RemoteSessionTask, com.google.common.util.concurrent.d_2 {
    public final Object first;
    public final Object second;
    public final Object third;

    public CapturedSessionTask(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // com.google.common.util.concurrent.d_2
    public final com.google.common.util.concurrent.n_2 apply(Object items) {
        // The incoming list is cast to a raw List and added as the fourth argument; the delegate's
        // result is returned unchanged.
        return MediaSessionStub.s0((MediaSessionImpl) this.first, (MediaSession.ControllerInfo) this.second, (MediaSessionStub.MediaItemPlayerTask) this.third, (List) items);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) {
        MediaControllerImplBase.x0((MediaControllerImplBase) this.first, (String) this.second, (Rating) this.third, iMediaSession, i);
    }
}
