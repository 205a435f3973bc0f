/*
 * Composable holder that renders GuidanceTypeButton with its stored modifier, label, click handler
 * and enabled flag when invoked.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SelectableOptionWrapper(
    private val changedFlags: Int,
    private val extraChangedFlags: Int,
    private val modifier: Modifier,
    private val label: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        GuidanceTypeButton(modifier = modifier, label = label, onClick = onClick, enabled = enabled)
    }
}
