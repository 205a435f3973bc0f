/*
 * Function object that first sets the given flag to false and then runs onDismiss.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

class DismissAndRunAction2(private val onDismiss: () -> Unit, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { state.value = false; onDismiss.invoke() }
}
