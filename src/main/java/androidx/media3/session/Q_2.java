/*
 * Stores a mode, an untyped payload and a flag for three callback interfaces, each casting the
 * payload to the type its branch expects. Mode values mean different things per method: run tests
 * 1, accept tests 0 and invoke ignores mode, so the payload must suit whichever method will be
 * called.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import java.util.List;

public final class Q_2 implements ListenerSet.Event, MediaSessionStub.SessionTask, Consumer {
    // Selects which of the shared task bodies this instance runs.
    public final int mode;
    public final Object payload;
    public final boolean flag;

    /**
     * With mode 1 the payload must be a List for run, yet accept with that same mode casts it to
     * Bundle and throws ClassCastException.
     */
    public Q_2(int mode, Object payload, boolean flag) {
        this.mode = mode;
        this.payload = payload;
        this.flag = flag;
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        int mode = this.mode;
        boolean flag = this.flag;
        Object payload = this.payload;
        // Mode 1 hands a List to C0; any other mode treats the payload as a single MediaItem for
        // p0.
        switch (mode) {
            case 1:
                return MediaSessionStub.C0((List) payload, flag, mediaSessionImpl, controllerInfo, i);
            default:
                return MediaSessionStub.p0((MediaItem) payload, flag, mediaSessionImpl, controllerInfo, i);
        }
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        int mode = this.mode;
        boolean flag = this.flag;
        Object payload = this.payload;
        // Mode 0 needs a ControllerCompatCallback payload and a MediaController.Listener argument;
        // other modes need a Bundle payload and a PlayerWrapper argument.
        switch (mode) {
            case 0:
                MediaControllerImplLegacy.ControllerCompatCallback.d((MediaControllerImplLegacy.ControllerCompatCallback) payload, flag, (MediaController.Listener) obj);
                return;
            default:
                MediaSessionStub.l0((Bundle) payload, flag, (PlayerWrapper) obj);
                return;
        }
    }

    /**
     * Always casts the payload to MediaControllerImplBase, whatever mode holds.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        MediaControllerImplBase.e((MediaControllerImplBase) this.payload, this.flag, (Player.Listener) obj);
    }
}
