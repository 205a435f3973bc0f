/*
 * Carries one AudioAttributes object to either a controller callback task or a Player.Listener
 * event, passing it unchanged to one static method for each.
 */
package androidx.media3.session;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class Y_2 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {
    public final AudioAttributes attributes;

    public Y_2(AudioAttributes attributes) {
        this.attributes = attributes;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.f(this.attributes, controllerCb, i);
    }

    /**
     * Casts the argument to Player.Listener before handing it, with the stored attributes, to Z0.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        MediaControllerImplBase.Z0(this.attributes, (Player.Listener) obj);
    }
}
