package app.subscription

import androidx.compose.runtime.Composable

// Re-runs the payment channel selector with its captured arguments.
class TextFieldContent(
    private val changedFlags: Int,
    private val text: String,
    private val onValueChange: (String) -> Unit,
) {
    /**
     * Passes the text through as the selected channel and forwards every selection to
     * onValueChange.
     */
    @Composable
    operator fun invoke() {
        PaymentChannelSelector(
            selectedChannel = text,
            onChannelSelected = onValueChange,
        )
    }
}
