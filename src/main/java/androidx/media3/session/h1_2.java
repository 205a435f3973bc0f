/*
 * Binds a MediaSessionStub and one int value to a kind, for use as either a ControllerPlayerTask
 * or a MediaItemPlayerTask. The player-only run sends stub, value, player and controller to b0 for
 * kind 0, or to X otherwise. The run that also receives a media item list sends the same arguments
 * plus the list to l1 for kind 2, or to D0 otherwise. Kinds therefore mean different things per
 * interface: kind 0 given to the list-taking run falls to D0.
 */
package androidx.media3.session;

import java.util.List;

public final class h1_2 implements MediaSessionStub.ControllerPlayerTask, MediaSessionStub.MediaItemPlayerTask {
    // Selects which MediaSessionStub call runs.
    public final int a;
    public final MediaSessionStub b;
    public final int c;

    @Override // androidx.media3.session.MediaSessionStub.ControllerPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo) {
        int kind = this.a;
        int value = this.c;
        MediaSessionStub mediaSessionStub = this.b;
        switch (kind) {
            case 0:
                MediaSessionStub.b0(mediaSessionStub, value, playerWrapper, controllerInfo);
                return;
            default:
                MediaSessionStub.X(mediaSessionStub, value, playerWrapper, controllerInfo);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.MediaItemPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        int kind = this.a;
        int value = this.c;
        MediaSessionStub mediaSessionStub = this.b;
        switch (kind) {
            case 2:
                MediaSessionStub.l1(mediaSessionStub, value, playerWrapper, controllerInfo, list);
                return;
            default:
                MediaSessionStub.D0(mediaSessionStub, value, playerWrapper, controllerInfo, list);
                return;
        }
    }

    /**
     * Parameter order is stub, value, kind, while the fields are a for kind, b for stub and c for
     * value.
     */
    public h1_2(MediaSessionStub mediaSessionStub, int value, int kind) {
        this.a = kind;
        this.b = mediaSessionStub;
        this.c = value;
    }
}
