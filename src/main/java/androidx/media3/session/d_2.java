/*
 * One object per kind value that serves four callback interfaces, and the kind in a picks the
 * branch in each. accept runs a transport action on a PlayerWrapper, fromBundle chooses which type
 * to rebuild from a Bundle, getNotificationId chooses between two notification-id sources, and run
 * loads media items with a start position into the player. The interface a caller uses decides
 * which branch set applies, so the same kind can lead to unrelated actions in different methods.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.util.Consumer;

public final class d_2 implements Bundleable.Creator, Consumer, MediaSessionStub.MediaItemsWithStartPositionPlayerTask, DefaultMediaNotificationProvider.NotificationIdProvider {
    // Selects which action each interface method performs.
    public final int a;

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        int kind = this.a;
        PlayerWrapper playerWrapper = (PlayerWrapper) obj;
        // Kinds 0 and 5, and any value outside 1 to 6, fall through to clearMediaItems; for
        // example, kind 12 used here clears the playlist.
        switch (kind) {
            case 1:
                MediaSessionStub.F0(playerWrapper);
                return;
            case 2:
                playerWrapper.seekToNextMediaItem();
                return;
            case 3:
                playerWrapper.seekBack();
                return;
            case 4:
                playerWrapper.seekToPrevious();
                return;
            case 5:
            default:
                playerWrapper.clearMediaItems();
                return;
            case 6:
                playerWrapper.seekForward();
                return;
        }
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Kind 0 rebuilds a ConnectionRequest. Kinds 7, 8, 12, 13, 18, 19 and every unlisted value
        // rebuild a SessionResult, so kind 1 passed here also yields a SessionResult.
        switch (this.a) {
            case 0:
                return ConnectionRequest.a(bundle);
            case 7:
            case 8:
            case 12:
            case 13:
            case 18:
            case 19:
            default:
                return SessionResult.a(bundle);
            case 9:
                return PlayerInfo.a(bundle);
            case 10:
                return SessionTokenImplBase.a(bundle);
            case 11:
                return CommandButton.a(bundle);
            case 14:
                return LibraryResult.a(bundle);
            case 15:
                return LibraryResult.d(bundle);
            case 16:
                return MediaLibraryService.LibraryParams.a(bundle);
            case 17:
                return SessionCommands.a(bundle);
        }
    }

    @Override // androidx.media3.session.DefaultMediaNotificationProvider.NotificationIdProvider
    public final int getNotificationId(MediaSession mediaSession) {
        // Only kind 12 takes its id from DefaultMediaNotificationProvider.a; every other kind uses
        // DefaultMediaNotificationProvider.Builder.b.
        switch (this.a) {
            case 12:
                return DefaultMediaNotificationProvider.a(mediaSession);
            default:
                return DefaultMediaNotificationProvider.Builder.b(mediaSession);
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.MediaItemsWithStartPositionPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition) {
        int kind = this.a;
        // Hands both arguments straight to MediaUtils.setMediaItemsWithStartIndexAndPosition, the
        // same call for every kind.
        MediaUtils.setMediaItemsWithStartIndexAndPosition(playerWrapper, mediaItemsWithStartPosition);
    }

    public d_2(int kind) {
        this.a = kind;
    }
}
