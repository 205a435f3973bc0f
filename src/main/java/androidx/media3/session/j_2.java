/*
 * Holds three untyped objects b, c and d plus a kind, and implements five interfaces that each
 * cast them differently. accept branches on kind: 0 passes a String and a List from a
 * MediaBrowserImplLegacy$2 to a browser listener, and any other kind passes a String and a Bundle
 * from a ControllerCompatCallback to a controller listener. The other four methods ignore the
 * kind. apply feeds MediaItemsWithStartPosition into MediaSessionStub.Z, invoke passes two legacy
 * ControllerInfo values and an Integer to a player listener, and both runs send a SessionCommand
 * and a Bundle onward.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class j_2 implements Consumer, MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, MediaSessionLegacyStub.SessionTask, AsyncFunction {
    // Selects which call accept() forwards to.
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        int kind = this.a;
        Object second = this.c;
        Object third = this.d;
        Object first = this.b;
        switch (kind) {
            case 0:
                MediaBrowserImplLegacy$2.b((MediaBrowserImplLegacy$2) first, (String) second, (List) third, (MediaBrowser.Listener) obj);
                return;
            default:
                MediaControllerImplLegacy.ControllerCompatCallback.c((MediaControllerImplLegacy.ControllerCompatCallback) first, (String) second, (Bundle) third, (MediaController.Listener) obj);
                return;
        }
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        // b, c and d must be a MediaSessionImpl, a ControllerInfo and a player task; the resolved
        // items arrive as obj, and the result is the future that Z returns.
        return MediaSessionStub.Z((MediaSessionImpl) this.b, (MediaSession.ControllerInfo) this.c, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) this.d, (MediaSession.MediaItemsWithStartPosition) obj);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Here b and c must both be legacy ControllerInfo values and d an Integer.
        MediaControllerImplLegacy.d((MediaControllerImplLegacy.ControllerInfo) this.b, (MediaControllerImplLegacy.ControllerInfo) this.c, (Integer) this.d, (Player.Listener) obj);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int seq) {
        // Sends the command and Bundle held in c and d, along with seq, to the remote session
        // through MediaControllerImplBase.c0.
        MediaControllerImplBase.c0((MediaControllerImplBase) this.b, (SessionCommand) this.c, (Bundle) this.d, iMediaSession, seq);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        // Same command and Bundle as the remote run, but routed through the legacy stub in b for
        // the given controller.
        MediaSessionLegacyStub.m((MediaSessionLegacyStub) this.b, (SessionCommand) this.c, (Bundle) this.d, controllerInfo);
    }

    /**
     * Arguments map in order to b, c and d, with kind last.
     */
    public j_2(Object first, Object second, Object third, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }
}
