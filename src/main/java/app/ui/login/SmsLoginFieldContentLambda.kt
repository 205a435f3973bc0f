/*
 * Holds two text values, their change callbacks, a submit action and an enabled flag, and forwards
 * them positionally to passwordLoginForm when composed.
 */
package app.ui.login

import androidx.compose.runtime.Composable

internal class SmsLoginFieldContentLambda(private val phone: String, private val code: String, private val onPhoneChanged: (String) -> Unit, private val onCodeChanged: (String) -> Unit, private val onSubmit: () -> Unit, private val enabled: Boolean) {
    @Composable
    operator fun invoke() {
        passwordLoginForm(phone, code, onPhoneChanged, onCodeChanged, onSubmit, enabled)
    }
}
