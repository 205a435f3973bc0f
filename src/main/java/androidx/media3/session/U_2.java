/*
 * Carries one int value to a controller callback task, a Player.Listener event or a player
 * consumer. Only accept looks at mode; run and invoke send the value to a fixed method whatever
 * mode holds.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class U_2 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, Consumer {
    // Selects which of the shared task bodies this instance runs.
    public final int mode;
    public final int value;

    public U_2(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.s(this.value, controllerCb, i);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        MediaControllerImplBase.B(this.value, (Player.Listener) obj);
    }

    /**
     * Casts the argument to PlayerWrapper; mode 2 calls c0, mode 3 calls o0, and 0, 1 or any other
     * value calls I0.
     */
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        int mode = this.mode;
        int value = this.value;
        PlayerWrapper playerWrapper = (PlayerWrapper) obj;
        switch (mode) {
            case 2:
                MediaSessionStub.c0(value, playerWrapper);
                return;
            case 3:
                MediaSessionStub.o0(value, playerWrapper);
                return;
            default:
                MediaSessionStub.I0(value, playerWrapper);
                return;
        }
    }
}
