/*
 * Captures a field value, visibility flag, callbacks and enabled flag, then passes them
 * positionally to oneClickLoginForm when invoked in composition.
 */
package app.ui.login

import androidx.compose.runtime.Composable

internal class PasswordFieldContentLambda(private val value: String, private val visible: Boolean, private val onValueChanged: (String) -> Unit, private val onToggle: () -> Unit, private val enabled: Boolean) {
    @Composable
    operator fun invoke() {
        oneClickLoginForm(value, visible, onValueChanged, onToggle, enabled)
    }
}
