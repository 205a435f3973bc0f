/*
 * Runnable that holds a kind and two untyped objects. run casts both objects to the types its
 * branch expects and passes them to one static helper for kinds 0 to 6; every other kind goes to
 * MediaSessionStub.V. The casts happen only when run executes, so a caller must pair each kind
 * with arguments of matching types.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class g_2 implements Runnable {
    // Selects which deferred call runs.
    public final int a;
    public final Object b;
    public final Object c;

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object second = this.c;
        Object first = this.b;
        // Example: kind 2 expects a MediaControllerImplBase and a ControllerTask; giving kind 2 a
        // MediaBrowser instead fails with ClassCastException only at this point.
        switch (kind) {
            case 0:
                MediaBrowser.Builder.a((MediaControllerHolder) first, (MediaBrowser) second);
                return;
            case 1:
                MediaController.Builder.a((MediaControllerHolder) first, (MediaController) second);
                return;
            case 2:
                MediaControllerStub.T((MediaControllerImplBase) first, (MediaControllerStub.ControllerTask) second);
                return;
            case 3:
                MediaLibraryServiceLegacyStub.h((com.google.common.util.concurrent.q_2) first, (List) second);
                return;
            case 4:
                MediaLibraryServiceLegacyStub.m((ListenableFuture) first, (androidx.media.a_2.l_2) second);
                return;
            case 5:
                MediaSessionLegacyStub.w((MediaSessionLegacyStub) first, (PlayerWrapper) second);
                return;
            case 6:
                MediaSessionLegacyStub.c((MediaSessionLegacyStub.SessionTask) first, (MediaSession.ControllerInfo) second);
                return;
            default:
                MediaSessionStub.V((MediaSessionStub) first, (IMediaController) second);
                return;
        }
    }

    /**
     * Arguments are kind, first, second; first is stored in b and becomes each helper's first
     * argument.
     */
    public g_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }
}
