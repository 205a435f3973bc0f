package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds every ChannelChip argument so the chip can be drawn later through the no-argument
 * composable function shape.
 */
private class ChannelChipLambda(
    private val modifier: Modifier,
    private val text: String,
    private val selected: Boolean,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Forwards only the captured values.
        ChannelChip(modifier = modifier, label = text, selected = selected, onClick = onClick)
    }
}
