/*
 * Carries a target, an item, an int and an extra object, and delivers them either to a listener
 * through accept or to a session controller callback through run. accept picks the receiver by
 * kind: 0 is a MediaBrowserImplBase, 1 a legacy SubscribeCallback, and any other kind a
 * MediaControllerImplBase given a SessionCommand and a Bundle. run ignores the kind and always
 * reads the fields as a library session, id, int and LibraryParams.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.Consumer;

public final class h_2 implements Consumer, MediaSessionImpl.RemoteControllerTask {
    public final int c;
    public final Object b;
    // Selects which call accept() forwards to.
    public final int a;
    public final Object e;
    public final Object d;

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        int kind = this.a;
        int index = this.c;
        Object extra = this.d;
        Object item = this.b;
        Object target = this.e;
        switch (kind) {
            case 0:
                MediaBrowserImplBase.l1((MediaBrowserImplBase) target, (String) item, index, (MediaLibraryService.LibraryParams) extra, (MediaBrowser.Listener) obj);
                return;
            case 1:
                MediaBrowserImplLegacy.SubscribeCallback.a((MediaBrowserImplLegacy.SubscribeCallback) target, (String) item, index, (MediaLibraryService.LibraryParams) extra, (MediaBrowser.Listener) obj);
                return;
            default:
                MediaControllerImplBase.S((MediaControllerImplBase) target, (SessionCommand) item, (Bundle) extra, index, (MediaController.Listener) obj);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int seq) {
        MediaLibrarySessionImpl.J((MediaLibrarySessionImpl) this.e, (String) this.b, this.c, (MediaLibraryService.LibraryParams) this.d, controllerCb, seq);
    }

    /**
     * Controller form: fixes the kind at 2 so accept takes the MediaControllerImplBase branch.
     * This form fits only accept, because run casts e to MediaLibrarySessionImpl.
     */
    public h_2(int index, SessionCommand sessionCommand, Bundle bundle, MediaControllerImplBase mediaControllerImplBase) {
        this.a = 2;
        this.e = mediaControllerImplBase;
        this.b = sessionCommand;
        this.d = bundle;
        this.c = index;
    }

    /**
     * Library form: kind 0 or 1 selects a browser branch in accept; id goes to b and libraryParams
     * to d.
     */
    public h_2(Object target, String id, int index, MediaLibraryService.LibraryParams libraryParams, int kind) {
        this.a = kind;
        this.e = target;
        this.b = id;
        this.c = index;
        this.d = libraryParams;
    }
}
