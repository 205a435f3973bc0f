/*
 * Implements o0.b_2 with a close method that throws null, which Java raises as a
 * NullPointerException.
 */
package k0;

public final class m_2 implements o0.b_2 {

    @Override
    public void close() {
        throw null;
    }
}
