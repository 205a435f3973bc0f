/*
 * Listener event that carries one PlaybackException and, on invoke, hands it with the listener to
 * a static handler on one of two controller classes chosen by the opcode.
 */
package androidx.media3.session;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

// Listener event that reports a playback error.
public final class PlaybackErrorEvent implements ListenerSet.Event {
    public final PlaybackException error;
    public final int opcode;

    /**
     * The opcode comes first here, while PlayerInfoEvent takes it last.
     */
    public PlaybackErrorEvent(int i, PlaybackException playbackException) {
        this.opcode = i;
        this.error = playbackException;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.opcode;
        PlaybackException playbackException = this.error;
        Player.Listener listener = (Player.Listener) obj;
        // 0 selects MediaControllerImplBase.K; any other value selects
        // MediaControllerImplLegacy.k.
        switch (i) {
            case 0:
                MediaControllerImplBase.K(playbackException, listener);
                return;
            default:
                MediaControllerImplLegacy.k(playbackException, listener);
                return;
        }
    }
}
