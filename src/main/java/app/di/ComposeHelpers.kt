/*
 * Collects helpers of three kinds: PathBuilder segment builders, StringBuilder and string
 * concatenation, and small Compose calls on a Composer. It also provides createProvider, which
 * AppComponent uses to wrap its SingletonProvider. The object implements three library factory
 * interfaces by delegating to library calls, so it can be passed where an image event-listener
 * factory, a Bundleable creator or an extractor constructor supplier is expected. The object has
 * no fields, so each helper acts only on its arguments.
 */
package app.di

import app.i18n.localize
import android.os.Bundle
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.input.internal.selection.TextFieldPreparedSelection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.media3.common.Bundleable
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.Extractor
import coil.EventListener
import coil.request.ImageRequest
import event.AppEvent
import java.lang.reflect.Constructor
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Shared helpers for path building, string concatenation, Compose calls and provider creation.
 */
object ComposeHelpers :
    Bundleable.Creator<Bundleable>,
    EventListener.Factory,
    DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier {

    /**
     * Adds an absolute line, then two relative moves. From (0,0), the arguments 2, 3, 4, 1 give
     * (2,3), then (2,7), then (3,7).
     */
    fun addRelativeLinePath(pathBuilder: PathBuilder, x1: Float, y1: Float, elapsedSinceFirstItem: Float, widthFraction: Float) {
        pathBuilder.lineTo(x1, y1)
        pathBuilder.verticalLineToRelative(elapsedSinceFirstItem)
        pathBuilder.horizontalLineToRelative(widthFraction)
    }

    /**
     * Writes the canceller as the composer's remembered value at the current slot, so call this
     * only where a remembered value is being stored. The same instance is returned to the caller.
     */
    fun rememberCanceller(coroutineScope: CoroutineScope, composer: Composer): CompositionScopedCoroutineScopeCanceller {
        val canceller = CompositionScopedCoroutineScopeCanceller(coroutineScope)
        composer.updateRememberedValue(canceller)
        return canceller
    }

    /**
     * Throws NullPointerException whatever the arguments are. The Nothing return type lets callers
     * use it in expression position.
     */
    fun failNow(value: Any?, first: Int, second: Int, third: Int): Nothing {
        throw NullPointerException()
    }

    fun appendObject(prefix: String, event: AppEvent): String {
        return StringBuilder(prefix).append(event).toString()
    }

    /**
     * Appends to the caller's builder, so the returned string includes anything already in it and
     * the builder stays changed.
     */
    fun appendThree(builder: StringBuilder, initialCapacity: String, style: String, partialJson: String): String {
        builder.append(initialCapacity)
        builder.append(style)
        builder.append(partialJson)
        return builder.toString()
    }

    /**
     * Draws a vertical line to y = x1, closes that subpath, then starts a new one at (y1,
     * elapsedSinceFirstItem) and draws horizontally to x = widthFraction.
     */
    fun addClosedPathSegments(pathBuilder: PathBuilder, x1: Float, y1: Float, elapsedSinceFirstItem: Float, widthFraction: Float) {
        pathBuilder.verticalLineTo(x1)
        pathBuilder.close()
        pathBuilder.moveTo(y1, elapsedSinceFirstItem)
        pathBuilder.horizontalLineTo(widthFraction)
    }

    /**
     * Example: a hash of 10, middlePoint 2 and maxItemsInEachRow 3 give (10 + 2) * 3 = 36. Int
     * arithmetic wraps on overflow.
     */
    fun combineDpHash(previousBaselineOffsetY: Dp, middlePoint: Int, maxItemsInEachRow: Int): Int {
        return (previousBaselineOffsetY.hashCode() + middlePoint) * maxItemsInEachRow
    }

    /**
     * Maps 1..5 to 0..4, so 3 gives 2L. Any other value, including 0 or a negative, throws
     * NullPointerException.
     */
    fun mapIndexToLong(maximumNumberAvailable: Int): Long {
        if (maximumNumberAvailable == 1) {
            return 0L
        }
        return if (maximumNumberAvailable == 2) {
            1L
        } else if (maximumNumberAvailable == 3) {
            2L
        } else if (maximumNumberAvailable == 4) {
            3L
        } else if (maximumNumberAvailable == 5) {
            4L
        } else {
            throw NullPointerException()
        }
    }

    /**
     * Example: (5 - 1) * 2 + 0.5 = 8.5.
     */
    fun scaleAndOffset(delta: Float, delay: Float, duration: Float, dampingRatio: Float): Float {
        return (delta - delay) * duration + dampingRatio
    }

    fun combineFloatHash(pivotFractionX: Float, initialAlphaPct: Int, gcdTwo: Int): Int {
        return (pivotFractionX.hashCode() + initialAlphaPct) * gcdTwo
    }

    fun toLowerCaseChecked(locale: Locale, localeExpression: String, string: String, targetLocale: Locale, resultExpression: String): String {
        // Lowercasing follows targetLocale's rules, so locale-specific cases such as the Turkish
        // dotted and dotless i depend on it.
        val string2: String = string.lowercase(targetLocale)
        return string2
    }

    /**
     * Resets the first selection's cached x position before reading the second selection's text
     * length; the two may be different objects.
     */
    fun textSelectionLength(first: TextFieldPreparedSelection, second: TextFieldPreparedSelection): Int {
        first.textPreparedSelectionState.resetCachedX()
        return second.text.length
    }

    override fun create(request: ImageRequest): EventListener = EventListener.Factory.a(request)

    /**
     * Measures once per call. Compose allows only one measure per measurable in a layout pass, so
     * the same measurable must not pass through here twice in one pass.
     */
    fun measureAndAccumulate(measurable: Measurable, constraints: Constraints, placeables: ArrayList<Placeable>, base: Int, increment: Int): Int {
        placeables.add(measurable.measure(constraints))
        return base + increment
    }

    fun combineBooleanHash(gestures: Boolean, handled: Int, z: Int): Int {
        return (gestures.hashCode() + handled) * z
    }

    override fun fromBundle(bundle: Bundle): Bundleable = DefaultTrackSelector.Parameters.a(bundle)

    /**
     * Closes the replaceable group before the node, the reverse of the order in which the caller
     * must have opened them, then reports whether a composition trace is running.
     */
    fun endGroupAndCheckTrace(composer: Composer): Boolean {
        composer.endReplaceableGroup()
        composer.endNode()
        return isTraceInProgress()
    }

    /**
     * Emits a spacer of dp height built from an empty Modifier, and returns the localized string
     * for the caller to render.
     */
    @Composable
    fun spacerWithLabel(dp: Float, modifier: Modifier.Companion, string: String): String {
        Spacer(modifier.height(Dp(dp)))
        return localize(string)
    }

    /**
     * The caller must already have started a node. The content composes inside it with i as its
     * Int argument, and then the node is closed.
     */
    fun invokeAndEndNode(i: Int, content: (Composer, Int) -> Unit, composer: Composer) {
        content(composer, i)
        composer.endNode()
    }

    /**
     * Returns the builder rather than a string, so callers can keep appending. Int values are
     * appended as decimal text.
     */
    fun buildMixedString(s1: String, dp: Int, id: String, maybeUrl: Int, gravityTitle: String): StringBuilder {
        val sb = StringBuilder(s1)
        sb.append(dp)
        sb.append(id)
        sb.append(maybeUrl)
        sb.append(gravityTitle)
        return sb
    }

    /**
     * Example: the arguments 1, 2, 5, 8, 3 trace (1,2), (5,2), (5,8), then (8,8), since the last
     * step is relative.
     */
    fun buildHorizontalVerticalPath(width: Float, height: Float, displayName: Float, kobo: Float, x1: Float): PathBuilder {
        val PathBuilder = PathBuilder()
        PathBuilder.moveTo(width, height)
        PathBuilder.horizontalLineTo(displayName)
        PathBuilder.verticalLineTo(kobo)
        PathBuilder.horizontalLineToRelative(x1)
        return PathBuilder
    }

    fun buildLinePath(startX: Float, startY: Float, endX: Float, endY: Float): PathBuilder {
        val builder = PathBuilder()
        builder.moveTo(startX, startY)
        builder.lineTo(endX, endY)
        return builder
    }

    fun concatThree(first: String, hoverInteraction: String, second: String): String {
        return first + hoverInteraction + second
    }

    fun appendTwo(builder: StringBuilder, initialCapacity: String, style: String): String {
        builder.append(initialCapacity)
        builder.append(style)
        return builder.toString()
    }

    /** Wraps the component's provider for the given id so it is created only once. */
    fun <T> createProvider(component: AppComponent, id: Int): z1.a_2<T> {
        return y1.a_2.a(AppComponent.SingletonProvider<T>(component, id))
    }

    /**
     * Alternates relative vertical steps with absolute horizontal targets. From (0,0), the
     * arguments 2, 4, 3, 1 give (0,2), (4,2), (4,5), then (1,5).
     */
    fun addRelativePathSegments(pathBuilder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        pathBuilder.verticalLineToRelative(x1)
        pathBuilder.horizontalLineTo(y1)
        pathBuilder.verticalLineToRelative(x2)
        pathBuilder.horizontalLineTo(y2)
    }

    fun appendIntPair(prefix: String, toolbarHeight: Int, surrogatePairLength: String, cutoff: Int): String {
        return StringBuilder(prefix).append(toolbarHeight).append(surrogatePairLength).append(cutoff).toString()
    }

    /**
     * Changes out in place and returns nothing. runId is appended as decimal text before the three
     * strings.
     */
    fun appendFields(out: StringBuilder, runId: Int, userId: String, idNumber: String, filtered: String) {
        out.append(runId)
        out.append(userId)
        out.append(idNumber)
        out.append(filtered)
    }

    fun appendInt(prefix: String, value: Int): String {
        return StringBuilder(prefix).append(value).toString()
    }

    override fun getConstructor(): Constructor<out Extractor>? = DefaultExtractorsFactory.b()

    fun appendLong(prefix: String, value: Long): String {
        return StringBuilder(prefix).append(value).toString()
    }
}
