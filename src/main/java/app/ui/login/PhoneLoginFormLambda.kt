/*
 * Stores phone, code, callbacks and enabled flag and, when invoked in composition, renders them
 * through emailLoginForm in this argument order.
 */
package app.ui.login

import androidx.compose.runtime.Composable

internal class PhoneLoginFormLambda(private val phone: String, private val code: String, private val onPhoneChanged: (String) -> Unit, private val onCodeChanged: (String) -> Unit, private val onSubmit: () -> Unit, private val enabled: Boolean) {
    @Composable
    operator fun invoke() {
        emailLoginForm(phone, code, onPhoneChanged, onCodeChanged, onSubmit, enabled)
    }
}
