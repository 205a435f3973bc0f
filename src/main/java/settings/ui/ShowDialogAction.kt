package settings.ui

import androidx.compose.runtime.MutableState

// Sets the wrapped state to true.
class ShowDialogAction(val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Shows the dialog by setting its visibility state through setFlag.
        setFlag(visibleState, true)
    }
}
