/*
 * Multi-purpose callback whose only state is the kind in a; each of its seven interface methods
 * branches on it or passes its arguments on. accept drives a PlayerWrapper (prepare, pause, stop,
 * seeks). fromBundle chooses a type to restore. invoke and the ControllerTask run deliver a
 * rendered-first-frame notice or forward to helpers. The remaining runs forward controller
 * callbacks, item lists or items with a start position.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.Bundleable;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import java.util.List;

public final class e_2 implements Bundleable.Creator, ListenerSet.Event, MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, Consumer, MediaSessionStub.MediaItemsWithStartPositionPlayerTask, MediaSessionStub.MediaItemPlayerTask {
    // Selects which action each interface method performs.
    public final int a;

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        int kind = this.a;
        PlayerWrapper playerWrapper = (PlayerWrapper) obj;
        // Kinds 6, 9, 12, 13 and 15, and any unlisted value such as 0, all call prepare.
        switch (kind) {
            case 5:
                MediaSessionStub.T0(playerWrapper);
                return;
            case 6:
            case 9:
            case 12:
            case 13:
            case 15:
            default:
                playerWrapper.prepare();
                return;
            case 7:
                playerWrapper.pause();
                return;
            case 8:
                MediaSessionStub.x0(playerWrapper);
                return;
            case 10:
                playerWrapper.seekToPreviousMediaItem();
                return;
            case 11:
                playerWrapper.seekToNext();
                return;
            case 14:
                playerWrapper.stop();
                return;
        }
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Kind 20 and every unlisted value, for example 1, rebuild a SessionToken.
        switch (this.a) {
            case 0:
                return ConnectionState.a(bundle);
            case 16:
                return SessionPositionInfo.a(bundle);
            case 17:
                return SessionTokenImplLegacy.a(bundle);
            case 18:
                return LibraryResult.c(bundle);
            case 19:
                return LibraryResult.b(bundle);
            case 20:
            default:
                return SessionToken.b(bundle);
            case 21:
                return PlayerInfo.BundlingExclusions.a(bundle);
            case 22:
                return SessionCommand.a(bundle);
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int kind = this.a;
        Player.Listener listener = (Player.Listener) obj;
        // Kind 1 gives the listener to MediaControllerImplBase.z; every other kind calls
        // onRenderedFirstFrame on the listener directly.
        switch (kind) {
            case 1:
                MediaControllerImplBase.z(listener);
                return;
            default:
                listener.onRenderedFirstFrame();
                return;
        }
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        // Kind 2 calls onRenderedFirstFrame on the controller itself; every other kind hands the
        // controller to MediaControllerStub.c0.
        switch (this.a) {
            case 2:
                mediaControllerImplBase.onRenderedFirstFrame();
                return;
            default:
                MediaControllerStub.c0(mediaControllerImplBase);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int seq) throws RemoteException {
        // Does the same for every kind and passes seq on unchanged.
        controllerCb.onRenderedFirstFrame(seq);
    }

    @Override // androidx.media3.session.MediaSessionStub.MediaItemPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        // Only kind 12 goes to q0; every other kind, including 0, goes to d1.
        if (this.a != 12) {
            MediaSessionStub.d1(playerWrapper, controllerInfo, list);
        } else {
            MediaSessionStub.q0(playerWrapper, controllerInfo, list);
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.MediaItemsWithStartPositionPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition) {
        int kind = this.a;
        // Same delegation as the player task in d_2, for every kind.
        MediaUtils.setMediaItemsWithStartIndexAndPosition(playerWrapper, mediaItemsWithStartPosition);
    }

    public e_2(int kind) {
        this.a = kind;
    }
}
