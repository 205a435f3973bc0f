/*
 * Shows an icon button that uses the navigation icon from ExitCreateDialogSingletons. Its click
 * handler is built by CreateNavigationClick from the generating flag, the close callback and the
 * exit-confirm state.
 */
package app.ui.create

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun CreateNavigationButton(isGenerating: Boolean, onCloseClick: () -> Unit, showExitConfirm: MutableState<Boolean>) {
    IconButton(onClick = CreateNavigationClick(isGenerating, onCloseClick, showExitConfirm), content = ExitCreateDialogSingletons.navigationIcon)
}
