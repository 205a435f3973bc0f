/*
 * Pairs a base controller with an integer index and forwards both, plus the listener or session
 * and sequence number, to a static MediaControllerImplBase helper chosen by kind. The listener
 * path and the remote-session path use separate kind tables, so one kind value can reach different
 * helpers depending on which interface runs it.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class PositionedRemoteTask implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event {
  public final int kind;
  public final int index;
  public final MediaControllerImplBase controller;
  public PositionedRemoteTask(MediaControllerImplBase controller, int index, int kind) {
    this.kind = kind;
    this.controller = controller;
    this.index = index;
  }

   @Override
   public void invoke(Object listener) {
    // Kinds 2, 3 and 4 are listed. Kinds 0, 1 and anything else call f1.
    switch (kind) {
        case 2:
            MediaControllerImplBase.v0((MediaControllerImplBase) controller, (int) index, (Player.Listener) listener);
        break;
        case 3:
            MediaControllerImplBase.f((MediaControllerImplBase) controller, (int) index, (Player.Listener) listener);
        break;
        case 4:
            MediaControllerImplBase.P0((MediaControllerImplBase) controller, (int) index, (Player.Listener) listener);
        break;
        default:
            MediaControllerImplBase.f1((MediaControllerImplBase) controller, (int) index, (Player.Listener) listener);
        break;
    }
  }

  @Override
  public void run(IMediaSession session, int seq) {
    // Only kind 0 calls g. For example, kind 3, which reaches f as an event, calls T as a task.
    switch (kind) {
        case 0:
            MediaControllerImplBase.g(controller, index, session, seq);
        break;
        default:
            MediaControllerImplBase.T((MediaControllerImplBase) controller, (int) index, (IMediaSession) session, (int) seq);
        break;
    }
  }
}
