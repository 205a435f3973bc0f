/*
 * A session task holding a media item list, a start index and a start position in milliseconds,
 * all fixed at construction. Run passes them, with the session, controller and sequence number, to
 * MediaSessionStub.Y0 and returns its result.
 */
package androidx.media3.session;

import collection.ItemList;

import java.util.List;

public final class MediaItemsPositionTask implements MediaSessionStub.SessionTask {
  public final List mediaItems;
  public final int index;
  public final long positionMs;
  /**
   * The ItemList is assigned to a List field, which compiles only because ItemList is a List type.
   */
  public MediaItemsPositionTask(ItemList mediaItems, int index, long positionMs) {
    this.mediaItems = mediaItems;
    this.index = index;
    this.positionMs = positionMs;
  }

  @Override
    public Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int seq) {
    return MediaSessionStub.Y0((List) mediaItems, (int) index, (long) positionMs, (MediaSessionImpl) session, (MediaSession.ControllerInfo) controller, (int) seq);
  }
}
