/*
 * Carries one Player.Commands set to either side. On a controller it goes through
 * MediaControllerStub.d0; for a controller callback it goes, with the sequence number, through
 * MediaSessionImpl.s.
 */
package androidx.media3.session;

import androidx.media3.common.Player;

public final class PlayerCommandsTask implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
  public final Player.Commands commands;
  public PlayerCommandsTask(Player.Commands commands) {
    this.commands = commands;
  }

  @Override
  public void run(MediaControllerImplBase controller) {
    MediaControllerStub.d0(commands, (MediaControllerImplBase) controller);
  }

  @Override
  public void run(MediaSession.ControllerCb cb, int seq) {
    MediaSessionImpl.s(commands, (MediaSession.ControllerCb) cb, seq);
  }
}
