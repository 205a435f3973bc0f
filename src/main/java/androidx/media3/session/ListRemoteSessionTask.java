/*
 * Remote-session task that captures a controller and a list and, when run with a session binder
 * and an int, forwards them to one of two static controller methods.
 */
package androidx.media3.session;

import java.util.List;

// Remote session task carrying a list argument; opcode selects the controller call.
public final class ListRemoteSessionTask implements MediaControllerImplBase.RemoteSessionTask {
    public final MediaControllerImplBase controller;
    public final int opcode;
    public final List items;

    /**
     * The opcode comes first here, unlike IndexedRemoteSessionTask, where it is last.
     */
    public ListRemoteSessionTask(int opcode, List items, MediaControllerImplBase controller) {
        this.opcode = opcode;
        this.controller = controller;
        this.items = items;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) {
        int opcode = this.opcode;
        List items = this.items;
        MediaControllerImplBase controller = this.controller;
        // Opcode 0 calls p and any other value calls I; both get the list, binder and int in the
        // same order.
        switch (opcode) {
            case 0:
                MediaControllerImplBase.p(controller, items, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.I(controller, items, iMediaSession, i);
                return;
        }
    }
}
