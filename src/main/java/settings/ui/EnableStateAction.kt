package settings.ui

import androidx.compose.runtime.MutableState

// Sets the wrapped flag to true.
class EnableStateAction(val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Writing the state triggers recomposition of readers; it is never reset here.
        flagState.value = true
    }
}
