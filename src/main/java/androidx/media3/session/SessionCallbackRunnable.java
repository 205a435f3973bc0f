/*
 * Captures four untyped values and, on run, casts them for one of five static callbacks picked by
 * the opcode. The general constructor takes the opcode directly, while two typed constructors fix
 * it at 2 and at 1. The field names fit only some branches: the cast applied to each field depends
 * solely on the opcode.
 */
package androidx.media3.session;

import android.os.Bundle;

// Forwards four captured values to the callback selected by opcode.
public final class SessionCallbackRunnable implements Runnable {
    public final Object controller;
    public final Object mediaId;
    public final Object target;
    public final int opcode;
    public final Object argument;

    public SessionCallbackRunnable(Object target, Object controller, Object argument, Object mediaId, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.controller = controller;
        this.argument = argument;
        this.mediaId = mediaId;
    }

    /**
     * Fixes opcode 2; the string goes into mediaId and the Bundle into argument, which matches the
     * casts in case 2.
     */
    public SessionCallbackRunnable(MediaNotificationManager mediaNotificationManager, MediaController mediaController, String str, Bundle bundle) {
        this.opcode = 2;
        this.target = mediaNotificationManager;
        this.controller = mediaController;
        this.mediaId = str;
        this.argument = bundle;
    }

    /**
     * Fixes opcode 1; the second parameter is stored in argument and the ControllerInfo in
     * controller, which matches case 1.
     */
    public SessionCallbackRunnable(MediaLibrarySessionImpl mediaLibrarySessionImpl, com.google.common.util.concurrent.n_2 future, MediaSession.ControllerInfo controllerInfo, String str) {
        this.opcode = 1;
        this.target = mediaLibrarySessionImpl;
        this.argument = future;
        this.controller = controllerInfo;
        this.mediaId = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int opcode = this.opcode;
        Object mediaId = this.mediaId;
        Object argument = this.argument;
        Object controller = this.controller;
        Object target = this.target;
        switch (opcode) {
            case 0:
                MediaLibraryServiceLegacyStub.j((MediaLibraryServiceLegacyStub) target, (MediaSession.ControllerInfo) controller, (androidx.media.a_2.l_2) argument, (String) mediaId);
                return;
            case 1:
                MediaLibrarySessionImpl.O((MediaLibrarySessionImpl) target, (com.google.common.util.concurrent.n_2) argument, (MediaSession.ControllerInfo) controller, (String) mediaId);
                return;
            case 2:
                MediaNotificationManager.g((MediaNotificationManager) target, (MediaController) controller, (String) mediaId, (Bundle) argument);
                return;
            case 3:
                // Here the field named controller is cast to n_2, argument to the listener type
                // and mediaId to MediaSession, so callers using opcode 3 must fill the slots in
                // that order through the general constructor.
                MediaNotificationManager.h((MediaNotificationManager) target, (com.google.common.util.concurrent.n_2) controller, (MediaNotificationManager.MediaControllerListener) argument, (MediaSession) mediaId);
                return;
            default:
                // Reached by opcode 4 or any value outside 0 to 3; mediaId is cast to
                // IMediaController.
                MediaSessionStub.Q0((MediaSessionStub) target, (MediaSession.ControllerInfo) controller, (MediaSessionImpl) argument, (IMediaController) mediaId);
                return;
        }
    }
}
