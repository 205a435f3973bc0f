/*
 * Static one-line bridges that create a precomputed-text params builder from a paint, set a view's
 * ambient shadow color, switch fallback-font line spacing on a layout builder, and construct a
 * remote media user record.
 */
package app.compose;

import android.media.session.MediaSessionManager;
import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

/** Helpers for newer text and media platform methods. */
public final class TextMediaCompat {
    // --- PrecomputedText.Params.Builder ---------------------------------------------------------
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    // --- View.setOutlineAmbientShadowColor ------------------------------------------------------
    public static void setAmbientShadowColor(int color, View view) {
        // Takes the color before the view, the reverse of the platform call's
        // receiver-then-argument order.
        view.setOutlineAmbientShadowColor(color);
    }

    // --- StaticLayout.Builder -------------------------------------------------------------------
    public static void useLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean use) {
        // Changes the given builder in place and returns nothing, so callers keep chaining on
        // their own reference.
        builder.setUseLineSpacingFromFallbacks(use);
    }

    // --- MediaSessionManager.RemoteUserInfo -----------------------------------------------------
    // The created instance is not kept.
    public static void createRemoteUserInfo(String packageName, int pid, int uid) {
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}
