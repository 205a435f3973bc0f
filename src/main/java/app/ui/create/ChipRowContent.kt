/*
 * Wraps the four arguments of styleSection so the call can be passed around and later invoked as a
 * composable.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class ChipRowContent(
    private val text: String,
    private val onValueChange: (String) -> Unit,
    private val items: List<String>,
    private val onAction: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        styleSection(text, onValueChange, items, onAction)
    }
}
