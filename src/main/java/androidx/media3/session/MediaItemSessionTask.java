/*
 * A session task carrying one MediaItem. Run returns the result of MediaSessionStub.r0 when kind
 * is 0 and of H0 for any other kind, passing the item with the session, controller and sequence
 * number.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

public final class MediaItemSessionTask implements MediaSessionStub.SessionTask {
  public final int kind;
  public final MediaItem mediaItem;
  public MediaItemSessionTask(MediaItem mediaItem, int kind) {
    this.kind = kind;
    this.mediaItem = mediaItem;
  }

  @Override
    public Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int sequenceNumber) {
    switch (kind) {
        case 0:
            return MediaSessionStub.r0(mediaItem, session, controller, sequenceNumber);
        default:
            return  MediaSessionStub.H0(mediaItem, session, controller, sequenceNumber);
    }
  }
}
