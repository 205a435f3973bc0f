/*
 * Composes the entries of a story's action menu inside a column scope. Each click handler is
 * remembered under its callback and menu-state keys, so the same action object is reused until one
 * of those keys changes. The edit entry and, after a divider, the delete entry are always shown;
 * the middle entry depends on whether the story can play and whether it is busy.
 */
package app.ui.create

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.quarero.data.model.UserStory

class ActionMenuContent(
    private val menuState: MutableState<Boolean>,
    private val onEdit: () -> Unit,
    changedFlags: Int,
    private val story: UserStory,
    private val isBusy: Boolean,
    private val onRetry: () -> Unit,
    private val onClose: () -> Unit,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        DropdownMenuItem(
            text = ActionMenuLambdas.editText,
            onClick = remember(menuState, onEdit) { DismissDialogAction(onEdit, menuState) },
            leadingIcon = ActionMenuLambdas.editIcon,
        )
        // Retry shows only when the story can't play and nothing is running; when busy, a disabled
        // hide entry shows instead, whatever canPlay is; a playable, idle story gets no middle
        // entry.
        if (!story.canPlay && !isBusy) {
            DropdownMenuItem(
                text = ActionMenuLambdas.retryText,
                onClick = remember(onRetry, menuState) {
                    DismissQuotaDialogAction(onRetry, menuState)
                },
                leadingIcon = ActionMenuLambdas.retryIcon,
            )
        } else if (isBusy) {
            DropdownMenuItem(
                text = ActionMenuLambdas.hideText,
                onClick = remember(menuState) {
                    HideAlertAction(menuState)
                },
                leadingIcon = ActionMenuLambdas.hideIcon,
                enabled = false,
            )
        }
        HorizontalDivider()
        // Delete passes menuState to DismissAndInvokeAction2, which calls setBooleanState(false)
        // on it before running onClose.
        DropdownMenuItem(
            text = ActionMenuLambdas.deleteText,
            onClick = remember(onClose, menuState) {
                DismissAndInvokeAction2(onClose, menuState)
            },
            leadingIcon = ActionMenuLambdas.deleteIcon,
        )
    }
}
