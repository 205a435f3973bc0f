/*
 * Callback that passes true to setBooleanState on the held state.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

internal class SetFlagTrueAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = this.state.setBooleanState(true)
}
