/*
 * Pairs a base controller with an integer index and dispatches on kind to one of six static
 * MediaControllerImplBase helpers: two as a listener event and four as a remote session task. Each
 * method reads kind differently. Invoke treats only 0 specially, while run lists 1, 3 and 4.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class PositionedEventTask implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask {
  public final int kind;
  public final int index;
  public final MediaControllerImplBase controller;
  public PositionedEventTask(MediaControllerImplBase controller, int index, int kind) {
    this.kind = kind;
    this.controller = controller;
    this.index = index;
  }

   @Override
      public void invoke(Object listener) {
    // Kind 0 calls o; any other value, such as 2, calls r.
    switch(kind) {
        case 0:
           MediaControllerImplBase.o((MediaControllerImplBase) controller, (int) index, (Player.Listener) listener);
      break;
      default:
          MediaControllerImplBase.r((MediaControllerImplBase) controller, (int) index, (Player.Listener) listener);
      break;
    }
}


  @Override
    public void run(IMediaSession session, int seq) {
    // Kinds outside 1, 3 and 4, for example 0 or 2, call I0, so kind 0 means o here as an event
    // but I0 as a task.
    switch(kind)  {
        case 1:
            MediaControllerImplBase.n0((MediaControllerImplBase) controller, (int) index, (IMediaSession) session, (int) seq);
        break;
        case 3:
            MediaControllerImplBase.Y0((MediaControllerImplBase) controller, (int) index, (IMediaSession) session, (int) seq);
        break;
        case 4:
            MediaControllerImplBase.K0((MediaControllerImplBase) controller, (int) index, (IMediaSession) session, (int) seq);
        break;
        default:
            MediaControllerImplBase.I0((MediaControllerImplBase) controller, (int) index, (IMediaSession) session, (int) seq);
        break;
    }
  }
}
