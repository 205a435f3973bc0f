/*
 * Holds a title, option lists and three callbacks, and when invoked as a composable passes them
 * unchanged to themeSection, so it fits where a composable lambda without parameters is expected.
 */
package app.ui.create

import androidx.compose.runtime.Composable

internal class ChoiceSectionContent(
    private val title: String,
    private val onValueChange: (String) -> Unit,
    private val options: List<String>,
    private val selectedOptions: List<String>,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        themeSection(
            title = this.title,
            onValueChange = this.onValueChange,
            options = this.options,
            selectedOptions = this.selectedOptions,
            onConfirm = this.onConfirm,
            onDismiss = this.onDismiss
        )
    }
}
