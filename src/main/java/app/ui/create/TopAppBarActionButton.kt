/*
 * Top-bar action icon button that calls onCloseClick directly. Its icon comes from
 * ExitCreateDialogSingletons.actionIcon.
 */
package app.ui.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.TopAppBarActionButton(onCloseClick: () -> Unit) {
    IconButton(onClick = onCloseClick, content = ExitCreateDialogSingletons.actionIcon)
}
