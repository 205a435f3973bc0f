/*
 * Listener event that carries a PlayerInfo and a boxed integer and passes both, with the listener,
 * to one of two static MediaControllerImplBase methods.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

// Listener event carrying player info and an integer reason.
public final class PlayerInfoIntEvent implements ListenerSet.Event {
    public final int opcode;
    public final PlayerInfo playerInfo;
    /**
     * Boxed, so it may hold null; invoke passes it on without unboxing.
     */
    public final Integer reason;

    public PlayerInfoIntEvent(PlayerInfo playerInfo, Integer num, int i) {
        this.opcode = i;
        this.playerInfo = playerInfo;
        this.reason = num;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.opcode;
        PlayerInfo playerInfo = this.playerInfo;
        Integer num = this.reason;
        Player.Listener listener = (Player.Listener) obj;
        // 0 selects C; any other opcode selects V0.
        switch (i) {
            case 0:
                MediaControllerImplBase.C(playerInfo, num, listener);
                return;
            default:
                MediaControllerImplBase.V0(playerInfo, num, listener);
                return;
        }
    }
}
