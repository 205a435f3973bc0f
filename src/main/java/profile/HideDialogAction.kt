/*
 * Click handler that only hides a dialog by setting its shown state to false.
 */
package profile

import androidx.compose.runtime.MutableState

class HideDialogAction(private val showDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        this.showDialog.value = false;
    }
}
