/*
 * Consumer that applies a stored float to a PlayerWrapper through MediaSessionStub.W for kind 0,
 * or through P0 for any other kind.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class k1_2 implements Consumer {
    public final float b;
    // Selects which MediaSessionStub call runs.
    public final int a;

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        int kind = this.a;
        float value = this.b;
        PlayerWrapper playerWrapper = (PlayerWrapper) obj;
        switch (kind) {
            case 0:
                MediaSessionStub.W(value, playerWrapper);
                return;
            default:
                MediaSessionStub.P0(value, playerWrapper);
                return;
        }
    }

    /**
     * Float comes first and kind second; for example, new k1_2(1.5f, 0) routes 1.5 to W.
     */
    public k1_2(float value, int kind) {
        this.a = kind;
        this.b = value;
    }
}
