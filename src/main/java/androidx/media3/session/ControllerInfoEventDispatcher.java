/*
 * A listener event that hands one stored legacy ControllerInfo to one of six
 * MediaControllerImplLegacy methods (s, j, v, w, y or u), picked by kind. Every listener it is
 * invoked with is cast to Player.Listener before the call.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class ControllerInfoEventDispatcher implements ListenerSet.Event {
  public final int kind;
  public final MediaControllerImplLegacy.ControllerInfo controllerInfo;
  public ControllerInfoEventDispatcher(MediaControllerImplLegacy.ControllerInfo controllerInfo, int kind) {
    this.kind = kind;
    this.controllerInfo = controllerInfo;
  }

  @Override
  public void invoke(Object listener) {
    // Only kinds 0 through 4 are listed. Any other number, for example 7, reaches the default
    // branch and calls u with the same controller info and listener.
    switch(kind) {
      case 0:
        MediaControllerImplLegacy.s(controllerInfo, (Player.Listener) listener);
        break;
     case 1:
         MediaControllerImplLegacy.j(controllerInfo, (Player.Listener) listener);
        break;
      case 2:
        MediaControllerImplLegacy.v(controllerInfo, (Player.Listener) listener);
        break;
      case 3:
        MediaControllerImplLegacy.w(controllerInfo, (Player.Listener) listener);
        break;
      case 4:
        MediaControllerImplLegacy.y(controllerInfo, (Player.Listener) listener);
        break;
     default:
        MediaControllerImplLegacy.u(controllerInfo, (Player.Listener) listener);
    }
  }
}
