/*
 * Gathers static shortcuts that each run a short fixed sequence of calls: PathBuilder steps,
 * string building, spacers, row measure policies and composer node endings. Path helpers either
 * return a new builder for the caller to continue or extend the builder passed in. Those returning
 * getNodes finish with close first. The two instance methods meet VisualTransformation and
 * Bundleable.Creator by forwarding to library calls.
 */
package app.navigation;

import android.os.Bundle;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.PreconditionsKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.Dp;
import androidx.media3.common.Bundleable;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.tencent.mm.opensdk.utils.Log;

import N1.Function2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

/**
 * 共用的路径、字符串、布局与组合辅助片段
 */
public final class ComposeHelpers implements VisualTransformation, Bundleable.Creator {

    /**
     * Starts a new path at (x, y) and adds a vertical line of relative length dy. For example, (0,
     * 0, 5) leaves the pen at (0, 5).
     */
    public static PathBuilder startPathVertical(float x, float y, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.verticalLineToRelative(dy);
        return builder;
    }

    /**
     * Ends the current subpath with a vertical line to absolute y and a close. It then starts
     * another at (moveX, moveY) with a horizontal line of relative length dx.
     */
    public static void verticalCloseMoveHorizontal(PathBuilder builder, float y, float moveX, float moveY, float dx) {
        builder.verticalLineTo(y);
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineToRelative(dx);
    }

    /**
     * Integer.hashCode returns the int itself, so this is (value + addend) * factor. For example,
     * (2, 3, 31) gives 155; overflow wraps silently.
     */
    public static int hashPlusTimes(int value, int addend, int factor) {
        return (Integer.hashCode(value) + addend) * factor;
    }

    /**
     * Reads the aggregate child kind set from the head of the layout node's node chain.
     */
    public static int aggregateChildKindSet(LayoutNode node) {
        return node.getNodes$ui_release().getHead$ui_release().getAggregateChildKindSet$ui_release();
    }

    /**
     * Same arithmetic as hashPlusTimes over String.hashCode; a null s throws NullPointerException.
     */
    public static int stringHashPlusTimes(String s, int addend, int factor) {
        return (s.hashCode() + addend) * factor;
    }

    /**
     * Draws color behind the content in a rounded-corner shape whose corner radius is radius dp.
     */
    public static Modifier roundedBackground(float radius, Modifier modifier, long color) {
        return BackgroundKt.background_bw27NRU(modifier, color,
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(radius)));
    }

    /**
     * Starts a new path at (x, y) followed by a horizontal line of relative length dx.
     */
    public static PathBuilder startPathHorizontal(float x, float y, float dx) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(dx);
        return builder;
    }

    /**
     * Starts a new path at (x, y), then steps relatively right by dx, down by dy and right by dx2.
     * For example, (0, 0, 4, 2, -4) passes (4, 0) and (4, 2) and ends at (0, 2).
     */
    public static PathBuilder startPathHorizontalVerticalHorizontal(float x, float y, float dx, float dy, float dx2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx2);
        return builder;
    }

    /**
     * Builds a row measure policy that spaces children spacing dp apart through
     * arrangement.spacedBy, with the given vertical alignment.
     */
    public static MeasurePolicy spacedRowMeasurePolicy(float spacing, Arrangement arrangement, Alignment.Vertical vertical,
            Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement.spacedBy_0680j_4(Dp.constructor_impl(spacing)), vertical, composer,
                changed);
    }

    /**
     * Gets the view model through d0.b_2.b, then ends two replaceable groups, so the caller must
     * have opened both groups beforehand.
     */
    public static androidx.lifecycle.N_2 obtainViewModel(Class modelClass, androidx.lifecycle.S_2 owner, t1.d_2 factory,
            c0.a_2 extras, Composer composer) {
        androidx.lifecycle.N_2 viewModel = d0.b_2.b(modelClass, owner, factory, extras, composer);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return viewModel;
    }

    /**
     * Emits a horizontal spacer width dp wide, then returns the result of localize applied to s.
     */
    public static String widthSpacerThenConvert(float width, Modifier.Companion companion, Composer composer, int changed,
            String s) {
        SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(width)), composer, changed);
        return app.i18n.LocalizeKt.localize(s);
    }

    /**
     * Joins s, the decimal form of i and c, so ("w", 3, 'x') gives "w3x". A null s throws, because
     * new StringBuilder(s) rejects null.
     */
    public static String concatIntChar(String s, int i, char c) {
        return new StringBuilder(s).append(i).append(c).toString();
    }

    /**
     * Same as concatIntChar with a string suffix; a null suffix is appended as "null".
     */
    public static String concatIntString(String s, int i, String suffix) {
        return new StringBuilder(s).append(i).append(suffix).toString();
    }

    /**
     * A null s throws in the StringBuilder constructor, while a null middle or suffix is appended
     * as the text "null".
     */
    public static String concatStrings(String s, String middle, String suffix) {
        return new StringBuilder(s).append(middle).append(suffix).toString();
    }

    /**
     * Appends to the caller's builder, which stays changed, and returns its whole text. For
     * example, 1.5f and 'x' add "1.5x".
     */
    public static String appendFloatChar(StringBuilder builder, float f, char c) {
        builder.append(f);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Appends i and s to the caller's builder, which stays changed, and returns the full text.
     */
    public static String appendIntString(StringBuilder builder, int i, String s) {
        builder.append(i);
        builder.append(s);
        return builder.toString();
    }

    /**
     * Appends "true" or "false" and then c, and returns the builder's full text.
     */
    public static String appendBooleanChar(StringBuilder builder, boolean z, char c) {
        builder.append(z);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Returns an iterator over a one-element list holding a new Z1.b_2 typed as Y1.C_2. Any
     * throwable while building it is rethrown as ServiceConfigurationError with the same message
     * and cause.
     */
    public static Iterator serviceIterator() {
        try {
            return Arrays.asList(new Y1.C_2[]{new Z1.b_2()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Extends the given builder with a relative horizontal line, a vertical line to absolute y and
     * a close, then returns the builder's node list.
     */
    public static List horizontalVerticalCloseNodes(PathBuilder builder, float dx, float y) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Adds two absolute lines and a close; together with the current point this outlines a
     * triangle. Returns the builder's node list.
     */
    public static List twoLinesCloseNodes(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineTo(x1, y1);
        builder.lineTo(x2, y2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Same spacer as widthSpacerThenConvert without the string step.
     */
    public static void widthSpacer(float width, Modifier.Companion companion, Composer composer, int changed) {
        SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(width)), composer, changed);
    }

    /**
     * Both ints are autoboxed. If key2 equals key, the second put replaces the first value.
     */
    public static void putTwoInts(int value, HashMap map, String key, int value2, String key2) {
        map.put(key, value);
        map.put(key2, value2);
    }

    /**
     * The restore must match an earlier save on this canvas; the size is set only after it.
     */
    public static void restoreCanvasAndSetSize(DrawContext context, long size) {
        context.getCanvas().restore();
        context.setSize_uvyYCjk(size);
    }

    /**
     * Adds relative vertical and horizontal steps around one vertical line to absolute y, without
     * closing the path.
     */
    public static void verticalHorizontalVerticalHorizontal(PathBuilder builder, float dy, float dx, float y, float dx2) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx2);
    }

    /**
     * A message-less exception appends the text "null". The whole builder, prefix included, is
     * then passed to Log.e under tag.
     */
    public static void logExceptionMessage(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        Log.e(tag, builder.toString());
    }

    /**
     * Appends i and three strings to the caller's builder, then hands the resulting text to
     * throwIllegalStateException.
     */
    public static void appendAndThrowIllegalState(StringBuilder builder, int i, String s, String s1, String s2) {
        builder.append(i);
        builder.append(s);
        builder.append(s1);
        builder.append(s2);
        PreconditionsKt.throwIllegalStateException(builder.toString());
    }

    /**
     * Runs content with the changed flags, ends one node and returns
     * ComposerKt.isTraceInProgress().
     */
    public static boolean invokeAndEndNode(int changed, Function2 content, Composer composer) {
        content.invoke(composer, changed);
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Ends two nodes, the most recently started first, then returns
     * ComposerKt.isTraceInProgress().
     */
    public static boolean endTwoNodes(Composer composer) {
        composer.endNode();
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Forwards text unchanged to VisualTransformation.Companion.a.
     */
    @Override
    public TransformedText filter(AnnotatedString text) {
        return VisualTransformation.Companion.a(text);
    }

    /**
     * Forwards bundle to DefaultTrackSelector.SelectionOverride.a and returns its result.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return DefaultTrackSelector.SelectionOverride.a(bundle);
    }
}
