/*
 * Declares a final implementation of o0.d_2 with no members of its own.
 */
package k0;

public final class n_2 implements o0.d_2 {
}
