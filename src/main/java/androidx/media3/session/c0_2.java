/*
 * One holder of an int index, a mode and two untyped objects serves four callback interfaces, each
 * reading the objects as different types. Only the per-controller run consults mode; the other
 * three methods cast first and second directly, so an instance must be built with objects that
 * suit the method that will be invoked.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

public final class c0_2 implements MediaControllerImplBase.RemoteSessionTask, MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, MediaNotification.Provider.Callback {
    // Selects which of the shared task bodies this instance runs.
    public final int mode;
    public final int index;
    public final Object first;
    public final Object second;

    public c0_2(int index, int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.index = index;
        this.second = second;
    }

    /**
     * Fixes mode 4, which run treats like any value other than 2, sending both positions and the
     * index to PlayerListener.m.
     */
    public c0_2(Player.PositionInfo first, Player.PositionInfo second, int index) {
        this.mode = 4;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    /**
     * Needs a String in first and a Bundle in second, and the controller passed in must be a
     * MediaBrowserImplBase or the cast throws ClassCastException.
     */
    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        String first = (String) this.first;
        Bundle bundle = (Bundle) this.second;
        MediaBrowserImplBase browser = (MediaBrowserImplBase) mediaControllerImplBase;
        MediaControllerStub.V(first, this.index, bundle, browser);
    }

    /**
     * Reads first as the controller and second as the MediaItem, placing the index between them in
     * the call to k1.
     */
    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) {
        Object target = this.first;
        MediaControllerImplBase.k1((MediaControllerImplBase) target, this.index, (MediaItem) this.second, iMediaSession, i);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        int mode = this.mode;
        int index = this.index;
        Object second = this.second;
        Object first = this.first;
        // Mode 2 treats first as a String and second as LibraryParams for
        // MediaLibrarySessionImpl.I; every other mode expects two Player.PositionInfo objects.
        switch (mode) {
            case 2:
                MediaLibrarySessionImpl.I((String) first, index, (MediaLibraryService.LibraryParams) second, controllerCb, i);
                return;
            default:
                MediaSessionImpl.PlayerListener.m((Player.PositionInfo) first, (Player.PositionInfo) second, index, controllerCb, i);
                return;
        }
    }

    /**
     * Needs a MediaNotificationManager in first and a MediaSession in second; the index is passed
     * between them.
     */
    @Override // androidx.media3.session.MediaNotification.Provider.Callback
    public final void onNotificationChanged(MediaNotification mediaNotification) {
        MediaNotificationManager.c((MediaNotificationManager) this.first, this.index, (MediaSession) this.second, mediaNotification);
    }
}
