/*
 * Listener event that carries one PlayerInfo and, for each listener passed to invoke, calls one of
 * ten static MediaControllerImplBase methods chosen by the opcode. The same PlayerInfo reference
 * goes to every listener, so the event holds no per-listener state and can be invoked repeatedly.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

// Listener event carrying player info; opcode selects which listener callback fires.
public final class PlayerInfoEvent implements ListenerSet.Event {
    public final int opcode;
    public final PlayerInfo playerInfo;

    public PlayerInfoEvent(PlayerInfo playerInfo, int i) {
        this.opcode = i;
        this.playerInfo = playerInfo;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.opcode;
        PlayerInfo playerInfo = this.playerInfo;
        // The listener set passes listeners as Object; anything that is not a Player.Listener
        // throws ClassCastException here, before any branch runs.
        Player.Listener listener = (Player.Listener) obj;
        // Opcodes 0 to 8 each have their own target; 9, 42 or -1 all reach j1.
        switch (i) {
            case 0:
                MediaControllerImplBase.Q0(playerInfo, listener);
                return;
            case 1:
                MediaControllerImplBase.U(playerInfo, listener);
                return;
            case 2:
                MediaControllerImplBase.Z(playerInfo, listener);
                return;
            case 3:
                MediaControllerImplBase.M(playerInfo, listener);
                return;
            case 4:
                MediaControllerImplBase.j0(playerInfo, listener);
                return;
            case 5:
                MediaControllerImplBase.L0(playerInfo, listener);
                return;
            case 6:
                MediaControllerImplBase.E(playerInfo, listener);
                return;
            case 7:
                MediaControllerImplBase.A(playerInfo, listener);
                return;
            case 8:
                MediaControllerImplBase.P(playerInfo, listener);
                return;
            default:
                MediaControllerImplBase.j1(playerInfo, listener);
                return;
        }
    }
}
