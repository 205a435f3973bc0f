package app.ui.create

import androidx.compose.runtime.MutableState

/** Sets a dialog's or flag's visible state; the click lambdas of the create screens share it. */
internal fun MutableState<Boolean>.setBooleanState(value: Boolean) {
    this.value = value
}
