package app.compose;

import android.view.View;

/** Sets a view's spot shadow color. */
public final class ViewShadowCompat {
    /**
     * Color comes first, then the view, the same order as setAmbientShadowColor.
     */
    public static void setSpotShadowColor(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }
}
