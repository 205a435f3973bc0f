/*
 * Defers a release of the held MediaController until the Runnable runs; run releases it whatever
 * mode was given.
 */
package androidx.media3.session;

public final class b0_2 implements Runnable {
    public final int mode;
    public final MediaController controller;

    public b0_2(MediaController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        this.controller.release();
    }
}
