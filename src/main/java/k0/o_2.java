/*
 * Declares a final implementation of o0.f_2 that defines no members of its own.
 */
package k0;

public final class o_2 implements o0.f_2 {
}
