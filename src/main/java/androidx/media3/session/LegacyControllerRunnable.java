/*
 * Captures a legacy stub, a controller, a callback of the legacy result type, a string and a
 * Bundle, and on run passes them to stub method d or e. No opcode is passed in: the constructor
 * chosen sets it.
 */
package androidx.media3.session;

import android.os.Bundle;

// Forwards a legacy request to the stub; the constructor used decides the opcode.
public final class LegacyControllerRunnable implements Runnable {
    public final androidx.media.a_2.l_2 callback;
    public final MediaSession.ControllerInfo controller;
    public final Bundle extras;
    public final MediaLibraryServiceLegacyStub stub;
    public final String mediaId;
    public final int opcode;

    /**
     * The parameter order stub, controller, callback, string, bundle selects this overload and
     * opcode 0, so run calls d.
     */
    public LegacyControllerRunnable(MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub, MediaSession.ControllerInfo controllerInfo, androidx.media.a_2.l_2 callback, String str, Bundle bundle) {
        this.opcode = 0;
        this.stub = mediaLibraryServiceLegacyStub;
        this.controller = controllerInfo;
        this.callback = callback;
        this.mediaId = str;
        this.extras = bundle;
    }

    /**
     * Same parameter types as the other constructor but with the string moved to second place;
     * Java overload resolution picks this one from that order and fixes opcode 1, so run calls e.
     */
    public LegacyControllerRunnable(MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub, String str, MediaSession.ControllerInfo controllerInfo, androidx.media.a_2.l_2 callback, Bundle bundle) {
        this.opcode = 1;
        this.stub = mediaLibraryServiceLegacyStub;
        this.mediaId = str;
        this.controller = controllerInfo;
        this.callback = callback;
        this.extras = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.opcode;
        String str = this.mediaId;
        MediaSession.ControllerInfo controllerInfo = this.controller;
        MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub = this.stub;
        Bundle bundle = this.extras;
        androidx.media.a_2.l_2 callback = this.callback;
        // Both branches pass the same five values in the same order, so choosing the other
        // constructor only changes which stub method is called, never how the arguments line up.
        switch (i) {
            case 0:
                MediaLibraryServiceLegacyStub.d(mediaLibraryServiceLegacyStub, controllerInfo, callback, str, bundle);
                return;
            default:
                MediaLibraryServiceLegacyStub.e(mediaLibraryServiceLegacyStub, controllerInfo, callback, str, bundle);
                return;
        }
    }
}
