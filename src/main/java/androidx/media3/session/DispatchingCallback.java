/*
 * Packs a selector, a target and an argument so that one class can serve as a consumer, a remote
 * session task, a listener event and a legacy session task. Each interface method casts target and
 * argument to the types its selected helper expects and forwards them together with the value
 * supplied by the caller. The selector numbers are shared across methods but mean different things
 * in each, and invoke does not read the selector at all. The argument's type must therefore match
 * both the selector and the interface through which the instance is eventually used.
 */
package androidx.media3.session;

import android.app.PendingIntent;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.view.Surface;

import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

// Dispatching callback is used to share same callback for the various use cases that all take
// callbacks with different parameters.
public final class DispatchingCallback
    implements Consumer,
        MediaControllerImplBase.RemoteSessionTask,
        ListenerSet.Event,
        MediaSessionLegacyStub.SessionTask {
  /**
   * Branch key read by accept and both run methods; the valid values differ per method.
   */
  public final int selector;
  public final Object target;
  /**
   * Carries the payload for the chosen branch, for example a Surface, Rating, Bundle or
   * PendingIntent.
   */
  public final Object argument;

  public DispatchingCallback(int selector, Object target, Object argument) {
    this.selector = selector;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void accept(Object param) {
    // Selectors 0, 2, 3, 7 and 10 have their own branches. Every other value, such as 1 or 8,
    // lands in default, which casts target to MediaSessionStub and argument to ControllerInfo.
    switch (selector) {
      case 0:
        MediaBrowserImplLegacy$2.a((MediaBrowserImplLegacy$2) target, (String) argument, (MediaBrowser.Listener) param);
        break;
      case 10:
        MediaSessionStub.k1((MediaSessionStub) target, (TrackSelectionParameters) argument, (PlayerWrapper) param);
        break;
      case 2:
        MediaControllerImplBase.D0((MediaControllerImplBase) target, (PendingIntent) argument, (MediaController.Listener) param);
        break;
      case 3:
        MediaControllerImplBase.h((MediaControllerImplBase) target, (SessionCommands) argument, (MediaController.Listener) param);
        break;
      case 7:
        MediaControllerImplLegacy.ControllerCompatCallback.a((MediaControllerImplLegacy.ControllerCompatCallback) target, (Bundle) argument, (MediaController.Listener) param);
        break;
      default:
        MediaSessionStub.j1((MediaSessionStub) target, (MediaSession.ControllerInfo) argument, (PlayerWrapper) param);
        break;
    }
  }

  @Override
  public void invoke(Object controllerImpl) {
    // Target is always read as a legacy ControllerInfo and argument as an Integer, whatever the
    // selector holds.
    MediaControllerImplLegacy.x((MediaControllerImplLegacy.ControllerInfo) target, (Integer) argument, (Player.Listener) controllerImpl);
  }

  @Override
    public void run(IMediaSession iSession, int seq) {
    // Selector 1 carries a Surface and selector 4 TrackSelectionParameters. Any other value, such
    // as 0 or 8, takes the Rating branch and casts argument to Rating.
    switch(selector) {
      case 1:
        MediaControllerImplBase.z0((MediaControllerImplBase)target, (Surface) argument, iSession, seq);
        break;
      case 4:
         MediaControllerImplBase.a1((MediaControllerImplBase)target, (TrackSelectionParameters) argument, iSession, seq);
        break;
      default:
        MediaControllerImplBase.E0((MediaControllerImplBase)target, (Rating) argument, iSession, seq);
        break;
    }
 }

  @Override
  public void run(MediaSession.ControllerInfo cb) {
    // Only selector 8 treats argument as a MediaDescriptionCompat. Every other selector treats it
    // as a Rating for MediaSessionLegacyStub.k.
    switch (selector) {
      case 8:
        MediaSessionLegacyStub.g((MediaSessionLegacyStub) target, (MediaDescriptionCompat) argument, (MediaSession.ControllerInfo) cb);
        break;
      default:
        MediaSessionLegacyStub.k((MediaSessionLegacyStub) target, (Rating) argument, (MediaSession.ControllerInfo) cb);
        break;
    }
  }
}
