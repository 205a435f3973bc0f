// Stand-in for the carrier (one-click) sign-in SDK, for local runs and tests.
package com.mobile.auth.gatewayauth;

/** Receives the JSON answers of PhoneNumberAuthHelper (read with model.TokenRet.fromJson). */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
