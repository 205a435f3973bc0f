/*
 * Function object that sets the held Boolean state to false when invoked.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

class HideSheetAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { state.value = false }
}
