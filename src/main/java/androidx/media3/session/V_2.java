/*
 * Binds a controller, a media item and a mode into a remote-session task that later passes them,
 * with the session binder and int it receives, to one of two static controller methods.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

public final class V_2 implements MediaControllerImplBase.RemoteSessionTask {
    // Selects which of the shared task bodies this instance runs.
    public final int mode;
    public final MediaControllerImplBase controller;
    public final MediaItem item;

    public V_2(MediaControllerImplBase controller, MediaItem item, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.item = item;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) {
        int mode = this.mode;
        MediaItem item = this.item;
        MediaControllerImplBase controller = this.controller;
        // Mode 0 calls D; every other value, negative ones included, calls h1.
        switch (mode) {
            case 0:
                MediaControllerImplBase.D(controller, item, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.h1(controller, item, iMediaSession, i);
                return;
        }
    }
}
