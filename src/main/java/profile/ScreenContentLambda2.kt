/*
 * A restartable content block that redraws EmptyState with its captured arguments, the composer it
 * receives and the stored changed flags with the lowest bit set.
 */
package profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ScreenContentLambda2(
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val modifier: Modifier,
    private val content: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p0: Composer,
        p1: Int
    ) {
        val changed = updateChangedFlags(changedFlags or 1)
        EmptyState(content, modifier, p0, changed, defaultFlags)
    }
}
