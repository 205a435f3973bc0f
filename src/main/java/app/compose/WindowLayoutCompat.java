package app.compose;

import android.text.PrecomputedText;
import android.view.WindowManager;

/** Window cutout + text params helpers. */
public final class WindowLayoutCompat {
    /** Lets the window extend into the short-edge display cutout. */
    public static void allowCutoutInDisplay(WindowManager.LayoutParams params) {
        // Overwrites whatever cutout mode the params held before.
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    /** Builds the params; the result is not kept. */
    public static void buildParams(PrecomputedText.Params.Builder builder) {
        // Calling build only surfaces errors the builder raises; the built params are dropped.
        builder.build();
    }
}
