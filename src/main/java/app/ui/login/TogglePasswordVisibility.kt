/*
 * Flips the shared visibility flag, so successive calls alternate between shown and hidden.
 */
package app.ui.login

import androidx.compose.runtime.MutableState

internal class TogglePasswordVisibility(private val passwordVisible: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        passwordVisible.value = !passwordVisible.value
    }
}
