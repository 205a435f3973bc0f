/*
 * Wraps one int that three callback interfaces forward, with their own arguments, to static
 * methods; apply instead converts the media item it receives.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Consumer;

public final class R0_2 implements MediaSessionImpl.RemoteControllerTask, Consumer, DefaultMediaNotificationProvider.NotificationIdProvider, functional.Mapper {
    public final int notificationId;

    public R0_2(int notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * Returns the item's bundle including local configuration; a non-MediaItem argument throws
     * ClassCastException.
     */
    @Override // functional.Mapper
    public Object apply(Object obj) {
        int notificationId = this.notificationId;
        return ((MediaItem) obj).toBundleIncludeLocalConfiguration();
    }

    /**
     * Returns whatever DefaultMediaNotificationProvider.Builder.a gives for the stored int and the
     * session.
     */
    @Override // androidx.media3.session.DefaultMediaNotificationProvider.NotificationIdProvider
    public int getNotificationId(MediaSession mediaSession) {
        return DefaultMediaNotificationProvider.Builder.a(this.notificationId, mediaSession);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.c(this.notificationId, controllerCb, i);
    }

    /**
     * The argument must be a PlayerWrapper; the stored int is passed first to m0.
     */
    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        MediaSessionStub.m0(this.notificationId, (PlayerWrapper) obj);
    }
}
