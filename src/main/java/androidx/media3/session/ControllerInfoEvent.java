/*
 * A listener event that routes one stored legacy ControllerInfo to one of six static
 * MediaControllerImplLegacy methods, chosen by the kind fixed at construction. Each invocation
 * casts the listener to Player.Listener, so every listener it is dispatched to must be of that
 * type or the cast throws ClassCastException.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class ControllerInfoEvent implements ListenerSet.Event {
  public final int kind;
  public final MediaControllerImplLegacy.ControllerInfo controllerInfo;
  public ControllerInfoEvent(MediaControllerImplLegacy.ControllerInfo controllerInfo, int kind) {
    this.kind = kind;
    this.controllerInfo = controllerInfo;
  }

  @Override
  public void invoke(Object listener) {
    // Kinds 0 to 4 each select their own helper; any other value, including negatives or 5 and
    // above, falls to the default branch and calls m.
    switch(kind) {
      case 0:
        MediaControllerImplLegacy.a(controllerInfo, (Player.Listener) listener);
        break;
     case 1:
         MediaControllerImplLegacy.i(controllerInfo, (Player.Listener) listener);
        break;
      case 2:
        MediaControllerImplLegacy.c(controllerInfo, (Player.Listener) listener);
        break;
      case 3:
        MediaControllerImplLegacy.e(controllerInfo, (Player.Listener) listener);
        break;
      case 4:
        MediaControllerImplLegacy.l(controllerInfo, (Player.Listener) listener);
        break;
     default:
        MediaControllerImplLegacy.m(controllerInfo, (Player.Listener) listener);
        break;
    }
  }
}
