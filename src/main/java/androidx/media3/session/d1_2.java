/*
 * Consumer that takes a PlayerWrapper and passes two stored ints plus that player to
 * MediaSessionStub.M0 when the kind is 0, or to MediaSessionStub.V0 for any other kind.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class d1_2 implements Consumer {
    /**
     * b and c are the two int arguments, given to the stub first and second in that order.
     */
    public final int b;
    public final int c;
    // Selects which MediaSessionStub call accept() forwards to.
    public final int a;

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        int kind = this.a;
        int first = this.b;
        int second = this.c;
        PlayerWrapper playerWrapper = (PlayerWrapper) obj;
        switch (kind) {
            case 0:
                MediaSessionStub.M0(first, second, playerWrapper);
                return;
            default:
                MediaSessionStub.V0(first, second, playerWrapper);
                return;
        }
    }

    /**
     * Kind is the last constructor argument but is stored in a; any nonzero kind picks V0.
     */
    public d1_2(int first, int second, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }
}
