/*
 * Click handler that runs the confirm callback and then hides the dialog.
 */
package profile

import androidx.compose.runtime.MutableState

class DismissAndRunAction(private val onConfirm: () -> Unit, private val showDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // If onConfirm throws, the dialog stays visible.
        this.onConfirm();
        this.showDialog.value = false;
    }
}
