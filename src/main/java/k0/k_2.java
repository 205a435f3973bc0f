/*
 * Declares a final subclass of i_2.c_2 that adds or overrides nothing.
 */
package k0;

public final class k_2
        extends i_2.c_2 {
}
