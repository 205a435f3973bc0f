/*
 * Delegates drawing, sizing, padding, opacity, state, level, bounds, tint, hotspot, filter and
 * alpha calls straight to the drawable held in wrapped. Invalidation and scheduling callbacks from
 * that drawable are redirected through invalidateSelf, scheduleSelf and unscheduleSelf to whatever
 * callback is set on this wrapper. Those relays only take effect while this wrapper is registered
 * as the wrapped drawable's callback. None of the delegating methods checks wrapped for null, so
 * it must be set before they run.
 */
package drawable.wrapper;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable that forwards drawing and state to a wrapped drawable and relays its callbacks.
 */
public class DrawableWrapper
        extends Drawable
        implements Drawable.Callback {

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || wrapped.setVisible(visible, restart);
    }

    /**
     * The drawable every forwarding call goes to. It is public and not final, so it can be
     * replaced at any time, and while it is null each delegating method throws
     * NullPointerException.
     */
    public Drawable wrapped;

    /**
     * Drawable.setLevel calls this only when the level actually changes. Returning the inner
     * drawable's result tells setLevel whether the wrapper needs redrawing.
     */
    @Override
    public final boolean onLevelChange(int level) {
        return wrapped.setLevel(level);
    }

    /**
     * Keeps the wrapped drawable's bounds equal to this wrapper's whenever setBounds changes them,
     * so draw paints in the same rectangle.
     */
    @Override
    public final void onBoundsChange(Rect bounds) {
        wrapped.setBounds(bounds);
    }

    @Override
    public final int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    @Override
    public final void setChangingConfigurations(int configs) {
        wrapped.setChangingConfigurations(configs);
    }

    @Override
    public final Region getTransparentRegion() {
        return wrapped.getTransparentRegion();
    }

    @Override
    public final int[] getState() {
        return wrapped.getState();
    }

    /**
     * Drawable.setState calls this, and the wrapped drawable's own answer decides whether a change
     * is reported. getState then returns the wrapped drawable's array rather than the one super
     * stored.
     */
    @Override
    protected boolean onStateChange(int[] state) {
        return wrapped.setState(state);
    }

    @Override
    public final Drawable getCurrent() {
        return wrapped.getCurrent();
    }

    @Override
    public final int getMinimumWidth() {
        return wrapped.getMinimumWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return wrapped.getMinimumHeight();
    }

    @Override
    public final boolean isStateful() {
        return wrapped.isStateful();
    }

    @Override
    public final boolean getPadding(Rect padding) {
        return wrapped.getPadding(padding);
    }

    @Override
    public final int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public final int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public final int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    @Override
    public final void jumpToCurrentState() {
        wrapped.jumpToCurrentState();
    }

    @Override
    public final boolean isAutoMirrored() {
        return wrapped.isAutoMirrored();
    }

    @Override
    public final void setAutoMirrored(boolean mirrored) {
        wrapped.setAutoMirrored(mirrored);
    }

    @Override
    public final void setFilterBitmap(boolean filter) {
        wrapped.setFilterBitmap(filter);
    }

    @Override
    public final void setDither(boolean dither) {
        wrapped.setDither(dither);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        wrapped.setColorFilter(cf);
    }

    /**
     * Hotspot and tint calls go through DrawableCompat so they work on older platform versions as
     * well.
     */
    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(wrapped, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(wrapped, left, top, right, bottom);
    }

    @Override
    public final void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(wrapped, tint);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(wrapped, tintMode);
    }

    @Override
    public final void setTint(int color) {
        DrawableCompat.setTint(wrapped, color);
    }

    /**
     * The who argument is ignored: any invalidation from the wrapped drawable becomes an
     * invalidation of this wrapper.
     */
    @Override
    public final void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    /**
     * The runnable and its time are passed up unchanged, scheduled under this wrapper's own
     * identity.
     */
    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    @Override
    public final void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void draw(Canvas canvas) {
        wrapped.draw(canvas);
    }
}
