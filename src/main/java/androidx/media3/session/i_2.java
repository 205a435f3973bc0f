/*
 * Holds a target, an id string, an int count and LibraryParams, and has no kind field. accept
 * reads the target as a MediaBrowserImplBase and calls m1 with the listener. run reads the target
 * as a MediaLibrarySessionImpl and calls L with the controller callback and sequence number. Which
 * method can be used depends on the type of target the constructor receives.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class i_2 implements Consumer, MediaSessionImpl.RemoteControllerTask {
    public final MediaLibraryService.LibraryParams c;
    public final Object d;
    public final int b;
    public final String a;

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        MediaLibraryService.LibraryParams libraryParams = this.c;
        MediaBrowserImplBase.m1((MediaBrowserImplBase) this.d, this.a, this.b, libraryParams, (MediaBrowser.Listener) obj);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int seq) {
        MediaLibraryService.LibraryParams libraryParams = this.c;
        MediaLibrarySessionImpl.L((MediaLibrarySessionImpl) this.d, this.a, this.b, libraryParams, controllerCb, seq);
    }

    /**
     * Fields do not follow parameter order: target goes to d, id to a, count to b and params to c.
     */
    public i_2(Object target, String id, int count, MediaLibraryService.LibraryParams libraryParams) {
        this.d = target;
        this.a = id;
        this.b = count;
        this.c = libraryParams;
    }
}
