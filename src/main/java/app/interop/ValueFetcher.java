/*
 * Declares one call taking a string and a continuation that expects a PaymentResult.
 */
package app.interop;

import E1.Continuation;

public interface ValueFetcher {

    public java.lang.Object fetchValue(java.lang.String value, Continuation<? super PaymentResult> continuation);
}
