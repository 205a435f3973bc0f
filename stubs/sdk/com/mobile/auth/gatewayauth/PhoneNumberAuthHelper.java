// Stand-in for the carrier (one-click) sign-in SDK, for local runs and tests.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Acts as a phone whose carrier signs in the number set by {@link #setStandInPhoneNumber} (default: the system
 * property {@code stubs.carrier.phone}). Every answer comes later on the main thread: success gives the token
 * {@code carrier:<phone>:<random UUID>}, which the backend stand-in accepts; with no number set, every call fails
 * as on a phone without a SIM card. No page is ever shown.
 */
public final class PhoneNumberAuthHelper {
    static final String CODE_SUCCESS = "600000";   // token issued
    static final String CODE_NO_SIM = "600007";    // no SIM card: the app falls back to its other sign-in methods
    static final String CODE_ENV_OK = "600024";    // the phone supports carrier sign-in
    static final String VENDOR = "STAND_IN";

    private static volatile String standInPhone;
    private static PhoneNumberAuthHelper instance;

    private final Reporter reporter = new Reporter();
    private volatile TokenResultListener listener;

    private PhoneNumberAuthHelper() {}

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    /** Test hook: the phone's number; null goes back to {@code stubs.carrier.phone}, "" means no SIM card. */
    public static void setStandInPhoneNumber(String phone) {
        standInPhone = phone;
    }

    private static String phone() {
        String p = standInPhone != null ? standInPhone : System.getProperty("stubs.carrier.phone");
        return p == null || p.isBlank() ? null : p.trim();
    }

    public Reporter getReporter() {
        return reporter;
    }

    /**
     * The secret is ignored here, so even a wrong one still gives tokens; the real SDK rejects an
     * invalid secret.
     */
    public void setAuthSDKInfo(String secret) {}

    public void setAuthUIConfig(AuthUIConfig config) {}

    /** Later answers go to the listener set at the time they are given; null drops them. */
    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable(int type) {
        answer(phone() != null ? json(CODE_ENV_OK, "carrier sign-in available", null) : null);
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener l) {
        boolean ok = phone() != null;
        onMain(() -> {
            if (ok) l.onTokenSuccess(VENDOR);
            else l.onTokenFailed(VENDOR, noSim());
        });
    }

    /**
     * The answer comes at once with a token, while the real SDK first shows its page and answers
     * only after the user taps sign-in.
     */
    public void getLoginToken(Context context, int timeout) {
        String phone = phone();
        answer(phone != null ? json(CODE_SUCCESS, "token issued", "carrier:" + phone + ":" + UUID.randomUUID()) : null);
    }

    public void hideLoginLoading() {}

    public void quitLoginPage() {}

    public void userControlAuthPageCancel() {}

    /** Sends a success, or the no-SIM failure when null, to the listener set when it arrives. */
    private void answer(String success) {
        onMain(() -> {
            TokenResultListener l = listener;
            if (l == null) return;
            if (success != null) l.onTokenSuccess(success);
            else l.onTokenFailed(noSim());
        });
    }

    private static String noSim() {
        return json(CODE_NO_SIM, "no SIM card", null);
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static String json(String code, String msg, String token) {
        try {
            JSONObject o = new JSONObject().put("code", code).put("msg", msg);
            if (token != null) o.put("token", token);
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
