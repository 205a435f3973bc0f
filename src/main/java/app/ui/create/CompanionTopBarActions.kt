/*
 * Top-bar action: one icon button that runs the caller's onClick and shows the shared icon
 * content.
 */
package app.ui.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun RowScope.CompanionTopBarActions(
    onClick: () -> Unit
) {
    IconButton(onClick = onClick, content = CompanionEntryScreenSingletons.actionIconContent)
}
