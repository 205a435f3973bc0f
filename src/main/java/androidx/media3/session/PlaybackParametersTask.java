/*
 * Shares one PlaybackParameters value among three roles. It acts as a controller listener event
 * (MediaControllerImplBase.L), a consumer of a PlayerWrapper (MediaSessionStub.R0) and a remote
 * controller task (PlayerListener.h). No method branches, so the same instance can be handed to
 * all three paths.
 */
package androidx.media3.session;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class PlaybackParametersTask implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, Consumer {
  public final androidx.media3.common.PlaybackParameters playbackParameters;
  public PlaybackParametersTask(PlaybackParameters playbackParameters) {
    this.playbackParameters = playbackParameters;
 }

  @Override
  public void invoke(Object listener) {
    MediaControllerImplBase.L((androidx.media3.common.PlaybackParameters) playbackParameters, (Player.Listener) listener);
  }

  @Override
  public void accept(Object sessionImpl) {
      MediaSessionStub.R0(playbackParameters, (PlayerWrapper) sessionImpl);
  }

  @Override
  public void run(MediaSession.ControllerCb cb, int seq) {
     MediaSessionImpl.PlayerListener.h(playbackParameters, cb, seq);
   }
}
