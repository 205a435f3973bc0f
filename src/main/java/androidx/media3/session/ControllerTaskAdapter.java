/*
 * One object that can stand in for five callback interfaces; each interface method forwards the
 * stored target and integer kind to a different static helper. The method the caller invokes
 * decides how target is cast. An instance built around a PendingIntent fits
 * run(MediaControllerImplBase), while one holding a PlayerWrapper fits run(ControllerCb, int).
 * Calling a method whose cast does not match the stored target throws ClassCastException.
 */
package androidx.media3.session;

import android.app.PendingIntent;

import androidx.media3.common.util.Consumer;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class ControllerTaskAdapter implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask, MediaSessionStub.MediaItemPlayerTask, Consumer {
  public final Object target;
  public final int kind;
  /**
   * Two constructors take the same values in swapped order and set the same two fields, so either
   * can be used.
   */
  public ControllerTaskAdapter(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  public ControllerTaskAdapter(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public void run(MediaControllerImplBase controller) {
    MediaControllerStub.W((int) kind, (PendingIntent) target, (MediaControllerImplBase) controller);
  }

  @Override
  public void run(MediaSession.ControllerCb cb, int seq) {
     MediaSessionImpl.PlayerListener.o(kind, (PlayerWrapper) target, (MediaSession.ControllerCb) cb, (int) seq);
  }

  @Override
  public void run(MediaSession.ControllerInfo cb) {
    // Here target must be the legacy stub itself, and the kind is passed last along with the
    // controller.
    MediaSessionLegacyStub.u((MediaSessionLegacyStub) target, (MediaSession.ControllerInfo) cb, kind);
  }

  @Override
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controller, List mediaItems) {
    MediaSessionStub.t0((MediaSessionStub) target, (int) kind, (PlayerWrapper) playerWrapper, (MediaSession.ControllerInfo) controller, (List) mediaItems);
  }

  @Override
  public void accept(Object param) {
    // For the consumer role, target must be a ControllerInfo, and each consumed value is cast to
    // ListenableFuture.
    MediaSessionStub.W0((MediaSession.ControllerInfo) target, (int) kind, (ListenableFuture) param);
  }

}
