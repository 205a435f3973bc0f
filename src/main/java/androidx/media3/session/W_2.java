/*
 * Carries one TrackSelectionParameters object to either a controller callback task or a
 * Player.Listener event, passing it unchanged to one static method for each.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.ListenerSet;

public final class W_2 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {
    public final TrackSelectionParameters parameters;

    public W_2(TrackSelectionParameters parameters) {
        this.parameters = parameters;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.a(this.parameters, controllerCb, i);
    }

    /**
     * The argument must be a Player.Listener or the cast throws ClassCastException.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        MediaControllerImplBase.J(this.parameters, (Player.Listener) obj);
    }
}
