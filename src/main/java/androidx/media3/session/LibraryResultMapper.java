/*
 * An async step that takes a LibraryResult produced earlier in a future chain. It hands that
 * result to MediaLibrarySession.Callback.b, together with the controller, library session, media
 * id and params captured at construction. It returns the future that call gives back as the next
 * stage.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class LibraryResultMapper implements AsyncFunction {
  public final MediaSession.ControllerInfo controllerInfo;
  public final MediaLibraryService.MediaLibrarySession session;
  public final String mediaId;
  public final MediaLibraryService.LibraryParams params;
  public LibraryResultMapper(MediaLibraryService.MediaLibrarySession session, MediaSession.ControllerInfo info, String mediaId, MediaLibraryService.LibraryParams params) {
    this.controllerInfo = info;
    this.session = session;
    this.mediaId = mediaId;
    this.params = params;
  }

  @Override
  public ListenableFuture apply(Object input) {
    // The input is cast directly, so the preceding stage must produce a LibraryResult or null; any
    // other type throws ClassCastException.
    LibraryResult result = (LibraryResult) input;
    return MediaLibraryService.MediaLibrarySession.Callback.b(controllerInfo, session, mediaId, params, result);
  }
}
