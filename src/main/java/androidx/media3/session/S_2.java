/*
 * Carries one float volume to either a controller callback task or a Player.Listener event, each
 * passing it unchanged to its own static method.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class S_2 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {
    public final float volume;

    public S_2(float volume) {
        this.volume = volume;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.r(this.volume, controllerCb, i);
    }

    /**
     * The argument must be a Player.Listener or the cast throws ClassCastException.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        MediaControllerImplBase.c1(this.volume, (Player.Listener) obj);
    }
}
