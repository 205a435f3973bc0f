/*
 * Wraps one Bundle so it can run either as a controller task or as a remote controller task. Each
 * path passes the stored bundle to a static helper along with the caller's controller, or the
 * callback and sequence number.
 */
package androidx.media3.session;

import android.os.Bundle;

public final class BundleTask implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final Bundle bundle;
  public BundleTask(Bundle bundle) {
      this.bundle = bundle;
  }

    @Override
    public void run(MediaControllerImplBase controller) {
      MediaControllerStub.Y((Bundle) bundle, (MediaControllerImplBase) controller);
    }

    @Override
    public void run(MediaSession.ControllerCb cb, int seq) {
        MediaSessionImpl.y((Bundle) bundle, (MediaSession.ControllerCb) cb, (int) seq);
    }
}
