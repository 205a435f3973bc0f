/*
 * Packs an index and a boolean for either a player consumer or a per-controller callback task,
 * which pass both to static methods on MediaSessionStub or MediaSessionImpl.PlayerListener.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class P0_2 implements MediaSessionImpl.RemoteControllerTask, Consumer {
    // Selects which of the shared task bodies this instance runs.
    public final int kind;
    public final int index;
    public final boolean flag;

    /**
     * Fixes kind at 0, so run always takes the u branch for instances built here.
     */
    public P0_2(int index, boolean flag) {
        this.kind = 0;
        this.index = index;
        this.flag = flag;
    }

    /**
     * Ignores kind and always calls i0, with the flag ahead of the index; a non-PlayerWrapper
     * argument throws ClassCastException.
     */
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        int index = this.index;
        boolean flag = this.flag;
        MediaSessionStub.i0(flag, index, (PlayerWrapper) obj);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        int kind = this.kind;
        int index = this.index;
        boolean flag = this.flag;
        switch (kind) {
            case 0:
                MediaSessionImpl.PlayerListener.u(index, flag, controllerCb, i);
                return;
            default:
                MediaSessionImpl.PlayerListener.k(index, flag, controllerCb, i);
                return;
        }
    }

    /**
     * Takes flag before index, the reverse of the other constructor; any kind other than 0 makes
     * run call k.
     */
    public P0_2(boolean flag, int index, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.index = index;
    }
}
