/*
 * Serves two roles from one set of fields. Built with an id string, two ints and LibraryParams, it
 * is a SessionTask that casts the session to MediaLibrarySessionImpl and calls N0 for kind 0 or a1
 * otherwise. Built with a MediaControllerImplBase and a List, it sets kind 2 and is a
 * RemoteSessionTask that calls MediaControllerImplBase.O with the list, both ints, the remote
 * session and the sequence number. Because b and e hold different types in each role, an instance
 * works only through its matching interface.
 */
package androidx.media3.session;

import java.util.List;

public final class j1_2 implements MediaSessionStub.SessionTask, MediaControllerImplBase.RemoteSessionTask {
    public final Object e;
    // Selects which MediaSessionStub call the session task runs.
    public final int a;
    public final int c;
    public final int d;
    public final Object b;

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int seq) {
        int kind = this.a;
        Object target = this.b;
        // e is cast to LibraryParams before the branch, so this run needs an instance built with
        // the id constructor.
        MediaLibraryService.LibraryParams libraryParams = (MediaLibraryService.LibraryParams) this.e;
        MediaLibrarySessionImpl mediaLibrarySessionImpl = (MediaLibrarySessionImpl) mediaSessionImpl;
        switch (kind) {
            case 0:
                return MediaSessionStub.N0((String) target, this.c, this.d, libraryParams, mediaLibrarySessionImpl, controllerInfo, seq);
            default:
                return MediaSessionStub.a1((String) target, this.c, this.d, libraryParams, mediaLibrarySessionImpl, controllerInfo, seq);
        }
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int seq) {
        // The ints c and d are passed in stored order, after the list and before the remote
        // session and seq.
        MediaControllerImplBase.O((MediaControllerImplBase) this.b, (List) this.e, this.c, this.d, iMediaSession, seq);
    }

    public j1_2(MediaControllerImplBase mediaControllerImplBase, List list, int first, int second) {
        this.a = 2;
        this.b = mediaControllerImplBase;
        this.e = list;
        this.c = first;
        this.d = second;
    }

    /**
     * c and d keep the order of first and second, which both stub calls receive in that order.
     */
    public j1_2(String id, int first, int second, MediaLibraryService.LibraryParams libraryParams, int kind) {
        this.a = kind;
        this.b = id;
        this.c = first;
        this.d = second;
        this.e = libraryParams;
    }
}
