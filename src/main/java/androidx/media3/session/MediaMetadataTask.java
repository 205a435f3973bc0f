/*
 * Carries one MediaMetadata to two consumers. As a listener event, it calls
 * MediaControllerImplBase.A0 with a Player.Listener. As a remote controller task, it calls
 * PlayerListener.v with the callback and sequence number.
 */
package androidx.media3.session;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class MediaMetadataTask implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {
  public final MediaMetadata mediaMetadata;
  public MediaMetadataTask(MediaMetadata mediaMetadata) {
    this.mediaMetadata = mediaMetadata;
  }

   @Override
    public void invoke(Object listener) {
      MediaControllerImplBase.A0(mediaMetadata, (Player.Listener) listener);
   }

  @Override
  public void run(MediaSession.ControllerCb cb, int seq) {
     MediaSessionImpl.PlayerListener.v(mediaMetadata, cb, seq);
  }
}
