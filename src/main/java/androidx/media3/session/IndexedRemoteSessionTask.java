/*
 * Remote-session task that captures a controller and two ints and, when run with a session binder
 * and an int, forwards all of them to one of two static controller methods.
 */
package androidx.media3.session;

// Remote session task carrying two int arguments; opcode selects the controller call.
public final class IndexedRemoteSessionTask implements MediaControllerImplBase.RemoteSessionTask {
    public final int first;
    public final MediaControllerImplBase controller;
    public final int opcode;
    public final int second;

    /**
     * The opcode is the last parameter but is stored first; the two ints keep their order all the
     * way to run.
     */
    public IndexedRemoteSessionTask(MediaControllerImplBase controller, int first, int second, int opcode) {
        this.opcode = opcode;
        this.controller = controller;
        this.first = first;
        this.second = second;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) {
        int opcode = this.opcode;
        MediaControllerImplBase controller = this.controller;
        int second = this.second;
        int first = this.first;
        // Opcode 0 calls t0 and any other value calls x; each receives first before second, then
        // the binder and the int i unchanged.
        switch (opcode) {
            case 0:
                MediaControllerImplBase.t0(controller, first, second, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.x(controller, first, second, iMediaSession, i);
                return;
        }
    }
}
