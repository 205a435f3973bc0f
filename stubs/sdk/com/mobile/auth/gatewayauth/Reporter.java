// Stand-in for the carrier (one-click) sign-in SDK, for local runs and tests.
package com.mobile.auth.gatewayauth;

/** The SDK's logging switch; the stand-in logs nothing either way. */
public final class Reporter {
    Reporter() {}

    public void setLoggerEnable(boolean enable) {}
}
