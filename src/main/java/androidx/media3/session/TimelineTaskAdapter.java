/*
 * Carries a target, an index and a kind into three roles: a controller task, a session-side
 * consumer and a remote controller task. Only the remote controller task branches on kind; the
 * other two use target and index directly. Target's runtime type must match the role used, as each
 * role casts it differently.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Consumer;

import collection.ItemList;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class TimelineTaskAdapter implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, Consumer {
  public final Object target;
  public final int index;
  public final int kind;
  public TimelineTaskAdapter(Object target, int index, int kind) {
    this.kind = kind;
    this.target = target;
    this.index = index;
  }

  /**
   * A shortcut constructor that fixes kind at 0 and stores the given ItemList as target.
   */
  public TimelineTaskAdapter(int index, ItemList target) {
    this.kind = 0;
    this.index = index;
    this.target = target;
  }

  @Override
  public void run(MediaControllerImplBase controller) {
    // Ignores kind: target is read as a List and passed with index to MediaControllerStub.X.
    MediaControllerStub.X(index, (List) target, (MediaControllerImplBase) controller);
  }

  @Override
  public void accept(Object t) {
    // In the consumer role, target must be a ControllerInfo, and each consumed value is cast to
    // ListenableFuture.
    MediaSessionStub.a0((MediaSession.ControllerInfo) target, (int) index, (ListenableFuture) t);
  }


  @Override
  public void run(MediaSession.ControllerCb cb, int seq) {
    // Kind 1 treats target as a MediaItem. Kind 0 and every other value treat it as a Timeline and
    // call j.
    switch (kind) {
        case 1:
          MediaSessionImpl.PlayerListener.l((MediaItem) target, index, (MediaSession.ControllerCb) cb, seq);
        break;
        default:
          MediaSessionImpl.PlayerListener.j((Timeline) target, index, cb, seq);
        break;
    }
  }
}
