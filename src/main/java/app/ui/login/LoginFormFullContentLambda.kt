/*
 * Holds login form values and callbacks captured at construction and, when invoked during
 * composition, hands them all to smsLoginForm.
 */
package app.ui.login

import androidx.compose.runtime.Composable

internal class LoginFormFullContentLambda(private val phone: String, private val code: String, private val mode: Int, private val enabled: Boolean, private val onPhoneChanged: (String) -> Unit, private val onCodeChanged: (String) -> Unit, private val onSubmit: () -> Unit, private val onSwitch: () -> Unit, private val loading: Boolean) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must match smsLoginForm's parameter order.
        smsLoginForm(phone, code, mode, enabled, onPhoneChanged, onCodeChanged, onSubmit, onSwitch, loading)
    }
}
