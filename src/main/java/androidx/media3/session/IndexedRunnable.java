/*
 * A deferred action that, when run, calls one of thirteen static helpers with a stored target and
 * argument, chosen by kind. One Runnable class can thus carry work for controller holders, legacy
 * controllers, library and session stubs, the session service, and browser listeners. The
 * constructor only stores its three values, and all casting happens in run. A mismatch between
 * kind and the objects supplied therefore shows up as a ClassCastException when the action runs,
 * not when it is built.
 */
package androidx.media3.session;

import android.content.Intent;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media3.common.util.Consumer;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class IndexedRunnable implements Runnable {
  public final Object target;
  public final Object argument;
  public final int kind;
  public IndexedRunnable(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void run() {
    // Kinds 0 to 11 are listed. Any other value runs the default, which treats target as a
    // Consumer and argument as a MediaBrowser.Listener.
    switch (kind) {
      case 0:
        MediaControllerHolder.b((MediaControllerHolder) target, (MediaController) argument);
        break;
      case 1:
        MediaControllerImplLegacy.g((MediaControllerImplLegacy) target, (MediaSessionCompat.Token) argument);
        break;
      case 2:
        // For this kind, target is a q_2 instance and argument is the future it is paired with.
        MediaLibraryServiceLegacyStub.i((com.google.common.util.concurrent.q_2) target, (ListenableFuture) argument);
       break;
      case 3:
        MediaLibraryServiceLegacyStub.BrowserLegacyCb.a((MediaLibraryServiceLegacyStub.BrowserLegacyCb) target, (List) argument);
        break;
      case 4:
        MediaLibrarySessionImpl.H((MediaLibrarySessionImpl) target, (ListenableFuture) argument);
        break;
      case 5:
        // Here the roles flip compared with kind 2: the session implementation is the target and
        // the q_2 instance is the argument.
        MediaSessionImpl.c((MediaSessionImpl) target, (com.google.common.util.concurrent.q_2) argument);
        break;
    case 6:
        MediaSessionImpl.z((MediaSessionImpl) target, (PlayerWrapper) argument);
        break;
      case 7:
        MediaSessionLegacyStub.b((MediaSessionLegacyStub) target, (PlayerWrapper) argument);
        break;
      case 8:
        // This branch reverses the usual layout: the future sits in target and the ResultReceiver
        // in argument.
        MediaSessionLegacyStub.A((ListenableFuture) target, (ResultReceiver) argument);
        break;
      case 9:
        MediaSessionService.a((MediaSessionImpl) target, (Intent) argument);
        break;
      case 10:
        // Target is a MediaNotificationManager rather than a session object, and argument is the
        // MediaSession it works with.
        MediaSessionService.c((MediaNotificationManager) target, (MediaSession) argument);
        break;
      case 11:
        MediaSessionStub.O0((MediaSessionStub) target, (MediaSession.ControllerInfo) argument);
        break;
      default:
        MediaBrowser.b((Consumer) target, (MediaBrowser.Listener) argument);
        break;
    }
  }
}
