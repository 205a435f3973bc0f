/*
 * Listener event with the same shape as PlayerInfoEvent: it carries one PlayerInfo and, for each
 * listener, calls one of eleven static MediaControllerImplBase methods selected by the opcode.
 * Opcode values overlap between the two classes but map to different methods, so a number only has
 * meaning together with the class it was built for.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

// Listener event carrying player info; opcode selects which listener callback fires.
public final class PlayerStateEvent implements ListenerSet.Event {
    public final int opcode;
    public final PlayerInfo playerInfo;

    public PlayerStateEvent(PlayerInfo playerInfo, int i) {
        this.opcode = i;
        this.playerInfo = playerInfo;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.opcode;
        PlayerInfo playerInfo = this.playerInfo;
        Player.Listener listener = (Player.Listener) obj;
        // Opcodes 0 to 9 each have their own target; 10, or any value outside 0 to 9, reaches k.
        switch (i) {
            case 0:
                MediaControllerImplBase.X0(playerInfo, listener);
                return;
            case 1:
                MediaControllerImplBase.C0(playerInfo, listener);
                return;
            case 2:
                MediaControllerImplBase.F(playerInfo, listener);
                return;
            case 3:
                MediaControllerImplBase.m0(playerInfo, listener);
                return;
            case 4:
                MediaControllerImplBase.e0(playerInfo, listener);
                return;
            case 5:
                MediaControllerImplBase.d0(playerInfo, listener);
                return;
            case 6:
                MediaControllerImplBase.m(playerInfo, listener);
                return;
            case 7:
                MediaControllerImplBase.f0(playerInfo, listener);
                return;
            case 8:
                MediaControllerImplBase.X(playerInfo, listener);
                return;
            case 9:
                MediaControllerImplBase.j(playerInfo, listener);
                return;
            default:
                MediaControllerImplBase.k(playerInfo, listener);
                return;
        }
    }
}
