/*
 * Emits one outlined button per prompt inside a flow row, in list order. A click passes that
 * button's own prompt text to onSelect, and an empty list emits nothing.
 */
package app.ui.create

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.QuickPromptButtons(prompts: List<String>, onSelect: (String) -> Unit) {
    for (prompt in prompts) {
        OutlinedButton(onClick = { onSelect(prompt) }) {
            // Long prompts wrap to at most two lines and then end with an ellipsis.
            Text(text = prompt, style = MaterialTheme.typography.labelMedium, overflow = TextOverflow.Ellipsis, maxLines = 2)
        }
    }
}
