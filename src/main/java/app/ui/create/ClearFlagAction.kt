/*
 * Callback that passes false to setBooleanState on the held state.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

internal class ClearFlagAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = this.state.setBooleanState(false)
}
