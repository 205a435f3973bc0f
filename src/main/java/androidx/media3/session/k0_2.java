/*
 * Consumer that notifies a MediaController.Listener on behalf of a legacy controller. It holds the
 * MediaControllerImplLegacy and a ControllerInfo, and passes both with the listener to
 * MediaControllerImplLegacy.f for kind 0, or to n for any other kind.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class k0_2 implements Consumer {
    public final MediaControllerImplLegacy.ControllerInfo c;
    public final MediaControllerImplLegacy b;
    // Selects which MediaControllerImplLegacy call runs.
    public final int a;

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        int kind = this.a;
        MediaControllerImplLegacy mediaControllerImplLegacy = this.b;
        MediaControllerImplLegacy.ControllerInfo controllerInfo = this.c;
        // The cast fails with ClassCastException if this consumer is applied to any object that is
        // not a MediaController.Listener.
        MediaController.Listener listener = (MediaController.Listener) obj;
        switch (kind) {
            case 0:
                MediaControllerImplLegacy.f(mediaControllerImplLegacy, controllerInfo, listener);
                return;
            default:
                MediaControllerImplLegacy.n(mediaControllerImplLegacy, controllerInfo, listener);
                return;
        }
    }

    /**
     * Kind comes last but is stored in a; only 0 selects f.
     */
    public k0_2(MediaControllerImplLegacy mediaControllerImplLegacy, MediaControllerImplLegacy.ControllerInfo controllerInfo, int kind) {
        this.a = kind;
        this.b = mediaControllerImplLegacy;
        this.c = controllerInfo;
    }
}
