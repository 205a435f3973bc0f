/*
 * Composable wrapper that draws CompanionStatusPill with the captured text, color, modifier and
 * two changed masks, using the composer of the current composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class TextLabelLambda(
    private val changed: Int,
    private val changed1: Int,
    private val color: Long,
    private val modifier: Modifier,
    private val text: String
) {
    @Composable
    operator fun invoke() {
        // Only the first mask gets its low bit set and goes through updateChangedFlags; changed1
        // is passed unchanged.
        CompanionStatusPill(updateChangedFlags(changed or 1), changed1, color, currentComposer, modifier, text)
    }
}
