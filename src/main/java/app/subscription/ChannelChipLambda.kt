package app.subscription

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Holds every ChannelChip argument so the chip can be drawn later through the two-argument
 * composable function shape.
 */
private class ChannelChipLambda(
    private val modifier: Modifier,
    private val text: String,
    private val selected: Boolean,
    private val onClick: () -> Unit,
) : Lambda(2), Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // Forwards only the captured values. Composer and changed are not passed on.
        ChannelChip(modifier = modifier, text = text, selected = selected, onClick = onClick)
    }
}
