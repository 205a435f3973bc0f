/*
 * Holds a pair of session commands and player commands and replays them through either of two task
 * interfaces. Running it on a controller forwards both to MediaControllerStub.a0. Running it for a
 * controller callback forwards both, plus the sequence number, to MediaSessionImpl.h.
 */
package androidx.media3.session;

import androidx.media3.common.Player;

public final class ControllerCommandTask implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
  public final SessionCommands sessionCommands;
  public final Player.Commands commands;
  public ControllerCommandTask(SessionCommands sessionCommands, Player.Commands commands) {
    this.sessionCommands = sessionCommands;
    this.commands = commands;
  }

  @Override
  public void run(MediaControllerImplBase controller) {
    MediaControllerStub.a0(sessionCommands, commands, (MediaControllerImplBase) controller);
  }

  @Override
  public void run(MediaSession.ControllerCb cb, int seq) {
    MediaSessionImpl.h(sessionCommands, commands, (MediaSession.ControllerCb) cb, (int) seq);
  }
}
