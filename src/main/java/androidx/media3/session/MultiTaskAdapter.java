/*
 * Forwards a stored target and argument to static helpers across six callback interfaces, casting
 * both to whatever types the chosen helper needs. Four of the methods branch on kind; the
 * controller-stub run and the controller-callback run ignore it. An instance works only through
 * the interface methods whose casts match the objects it was built with. Other calls throw
 * ClassCastException.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

// MultiTaskAdapter is for sharing one class among various task and listener types; kind selects the call.
public final class MultiTaskAdapter implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, Consumer, MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask {
  /**
   * The same number means different things per method. For example, kind 3 selects the PlayerInfo
   * branch in invoke but the Surface branch in run(IMediaSession, int).
   */
  public final int kind;
  public final Object target;
  public final Object argument;
  public MultiTaskAdapter(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void invoke(Object controllerImpl) {
    // Only kind 3 reads target as a PlayerInfo. Every other kind reads it as a MediaItem, and both
    // paths take an Integer argument.
    switch(kind) {
      case 3: {
          MediaControllerImplBase.q((PlayerInfo) target, (Integer) argument, (Player.Listener) controllerImpl);
      }
      break;
      default: {
          MediaControllerImplBase.u((MediaItem) target, (Integer) argument, (Player.Listener) controllerImpl);
      }
      break;
    }
  }

  @Override
  public void accept(Object param) {
    // Kind 5 routes to the base controller with a Bundle. Any other kind assumes a legacy
    // controller as target and its ControllerInfo as argument.
    switch (kind) {
      case 5:
        MediaControllerImplBase.p0((MediaControllerImplBase) target, (Bundle) argument, (MediaController.Listener) param);
     break;
      default:
        MediaControllerImplLegacy.r((MediaControllerImplLegacy) target, (MediaControllerImplLegacy.ControllerInfo) argument, (MediaController.Listener) param);
      break;
    }
  }

  @Override
  public void run(IMediaSession session, int seq) {
     // Kinds 0 and 1 carry PlaybackParameters and MediaMetadata. Every other kind is taken as a
     // Surface update through d.
     switch(kind) {
        case 0:
          MediaControllerImplBase.d1((MediaControllerImplBase) target, (PlaybackParameters) argument, (IMediaSession) session, (int) seq);
          break;
        case 1:
          MediaControllerImplBase.Q((MediaControllerImplBase) target, (MediaMetadata) argument, (IMediaSession) session, (int) seq);
        break;
        default:
          MediaControllerImplBase.d((MediaControllerImplBase) target, (Surface) argument, (IMediaSession) session, (int) seq);
        break;
     }
  }

  @Override
  public void run(MediaControllerImplBase controller) {
      // Ignores kind: target must be a PlayerInfo and argument its BundlingExclusions.
      MediaControllerStub.Z((PlayerInfo) target, (PlayerInfo.BundlingExclusions) argument, (MediaControllerImplBase) controller);
  }

  @Override
  public void run(MediaSession.ControllerCb cb, int seq) {
    // Also ignores kind; both target and argument are cast to PlayerWrapper, so two wrappers
    // travel together.
    MediaSessionImpl.f((PlayerWrapper)target, (PlayerWrapper) argument, (MediaSession.ControllerCb) cb, (int) seq);
  }

  @Override
  public Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int seq) {
     // Kinds 9 and 10 pair a SessionCommand with a Bundle, or a String with a Rating. Kind 11 and
     // the default both chain two tasks and differ only in argument's task type. An unlisted kind
     // such as 0 therefore falls into the single-item chaining through u0.
     switch(kind) {
       case 9:
        return MediaSessionStub.g1((SessionCommand) target, (Bundle) argument, (MediaSessionImpl) session, (MediaSession.ControllerInfo) controller, (int) seq);
       case 10:
        return MediaSessionStub.h0((String) target, (Rating) argument, (MediaSessionImpl) session, (MediaSession.ControllerInfo) controller, (int) seq);
       case 11:
         return MediaSessionStub.k0((MediaSessionStub.SessionTask) target, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) argument, (MediaSessionImpl) session, (MediaSession.ControllerInfo) controller, (int) seq);
      default:
        return MediaSessionStub.u0((MediaSessionStub.SessionTask) target, (MediaSessionStub.MediaItemPlayerTask) argument, (MediaSessionImpl) session, (MediaSession.ControllerInfo) controller, (int) seq);
    }
  }
}
