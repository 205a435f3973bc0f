/*
 * Adapter around one stored object b that serves six callback interfaces, with each method casting
 * b to the type it needs. accept, apply, invoke and the ControllerTask run ignore the kind, while
 * the RemoteControllerTask run and the SessionTask run branch on it. An instance therefore works
 * only through interfaces whose cast matches what b holds, for example a Surface for accept or a
 * MediaLibraryServiceLegacyStub for apply.
 */
package androidx.media3.session;

import android.view.Surface;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import callbacks.PendingResultCallback;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class h0_2 implements ListenerSet.IterationFinishedEvent, MediaControllerStub.ControllerTask, AsyncFunction, MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask, Consumer {
    // Selects which call the multi-case methods forward to.
    public final int a;
    public final Object b;

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        // Here b must be a Surface; the consumed object is the PlayerWrapper.
        MediaSessionStub.T((Surface) this.b, (PlayerWrapper) obj);
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        // Maps a LibraryResult to the future that MediaLibraryServiceLegacyStub.n returns for the
        // stub held in b.
        return MediaLibraryServiceLegacyStub.n((MediaLibraryServiceLegacyStub) this.b, (LibraryResult) obj);
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        // Receives a listener and the FlagSet of events gathered in one iteration, and passes both
        // with the legacy controller held in b.
        MediaControllerImplLegacy.t((MediaControllerImplLegacy) this.b, (Player.Listener) obj, flagSet);
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        // b holds a SessionPositionInfo, which goes to f0 together with the controller.
        MediaControllerStub.f0((SessionPositionInfo) this.b, mediaControllerImplBase);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int seq) {
        int kind = this.a;
        Object target = this.b;
        // Kind 3 expects a MediaSessionImpl in b, kind 4 a PendingResultCallback, and every other
        // kind a DeviceInfo.
        switch (kind) {
            case 3:
                MediaSessionImpl.w((MediaSessionImpl) target, controllerCb, seq);
                return;
            case 4:
                MediaSessionImpl.a((PendingResultCallback) target, controllerCb, seq);
                return;
            default:
                MediaSessionImpl.PlayerListener.t((DeviceInfo) target, controllerCb, seq);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int seq) {
        Object taskResult;
        Object futureResult;
        int kind = this.a;
        Object target = this.b;
        // Kind 6 reads b as a ControllerPlayerTask, 7 as a MediaItem and 8 as a List. Every other
        // kind reads b as a SessionTask and also casts the session to MediaLibrarySessionImpl, so
        // that branch needs a library session.
        switch (kind) {
            case 6:
                taskResult = MediaSessionStub.i1((MediaSessionStub.ControllerPlayerTask) target, mediaSessionImpl, controllerInfo, seq);
                return taskResult;
            case 7:
                futureResult = MediaSessionStub.v0((MediaItem) target, mediaSessionImpl, controllerInfo, seq);
                return futureResult;
            case 8:
                futureResult = MediaSessionStub.n0((List) target, mediaSessionImpl, controllerInfo, seq);
                return futureResult;
            default:
                futureResult = MediaSessionStub.z0((MediaSessionStub.SessionTask) target, (MediaLibrarySessionImpl) mediaSessionImpl, controllerInfo, seq);
                return futureResult;
        }
    }

    public h0_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }
}
