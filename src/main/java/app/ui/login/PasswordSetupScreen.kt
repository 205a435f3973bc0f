/*
 * Collects a new password twice, checks it locally and sends it to the user repository, or tells
 * the repository that setup is skipped. Both actions run in one main-thread scope and share a busy
 * flag that disables the buttons. Failures are written into the form state's error message, which
 * any later edit clears. The public screen uses the form with skip and without back, and other
 * callers can pass back instead of skip.
 */
package app.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di2.ServiceLocator
import app.i18n.localize
import app.theme.AppColors
import com.quarero.data.model.auth.PasswordSetupFormState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Password setup offered after a login: set a password, or skip it. */
@Composable
fun PasswordSetupScreen(onSuccess: () -> Unit, onSkip: () -> Unit) {
    // Passing null for onBack hides the back arrow, and the non-null onSkip shows the skip button.
    PasswordSetupForm(onSuccess = onSuccess, onSkip = onSkip, onBack = null)
}

/**
 * Password and its confirmation, set through UserRepository.setPassword. With onSkip the server is
 * told of the skip (skipPasswordSetup) before leaving; with onBack the form only closes.
 */
@Composable
internal fun PasswordSetupForm(onSuccess: () -> Unit, onSkip: (() -> Unit)?, onBack: (() -> Unit)?) {
    // Fetched once and kept for the life of this form.
    val userRepository = remember { ServiceLocator.userRepository.value }
    // Results are handled on the main thread, where navigation must run.
    val scope = rememberCoroutineScope { Dispatchers.Main.immediate }
    // Holds both fields and the error, and every change replaces the whole value through copy.
    var form by remember { mutableStateOf(PasswordSetupFormState()) }
    // True while a request runs. It disables both buttons so a second tap cannot start another
    // request.
    var busy by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        if (onBack != null) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = localize("返回"))
            }
        }
        Text(localize("设置密码"), fontSize = 24.sp, color = AppColors.textPrimary)
        // Each edit clears the error, so a stale message disappears as soon as the user types.
        OutlinedTextField(
            value = form.password,
            onValueChange = { form = form.copy(password = it, errorMessage = null) },
            label = { Text(localize("密码")) },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = form.confirmPassword,
            onValueChange = { form = form.copy(confirmPassword = it, errorMessage = null) },
            label = { Text(localize("确认密码")) },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            modifier = Modifier.fillMaxWidth()
        )
        form.errorMessage?.let { Text(it, color = AppColors.primary, fontSize = 13.sp) }
        Button(
            onClick = {
                when {
                    // The checks run in order, so an empty password wins over a mismatch. An empty
                    // password with an empty confirmation reports the missing password, while
                    // "abc" against "abd" reports the mismatch. Only matching, non-empty input
                    // reaches the repository.
                    form.password.isEmpty() -> form = form.copy(errorMessage = localize("请输入密码"))
                    form.password != form.confirmPassword -> form = form.copy(errorMessage = localize("两次输入的密码不一致"))
                    else -> scope.launch {
                        busy = true
                        // The password is read when the call starts. Success navigates away, while
                        // failure keeps the user here with the exception message, or a localized
                        // fallback when the exception has none.
                        userRepository.setPassword(form.password)
                            .onSuccess { onSuccess() }
                            .onFailure { form = form.copy(errorMessage = it.message ?: localize("设置密码失败")) }
                        // Reset after either outcome so the buttons work again after a failure.
                        busy = false
                    }
                }
            },
            enabled = !busy,
            modifier = Modifier.fillMaxWidth()
        ) { Text(localize("设置密码")) }
        if (onSkip != null) {
            TextButton(
                onClick = {
                    scope.launch {
                        busy = true
                        // The form leaves only on success; a failed skip keeps the user here with
                        // an error.
                        userRepository.skipPasswordSetup()
                            .onSuccess { onSkip() }
                            .onFailure { form = form.copy(errorMessage = it.message ?: localize("跳过密码设置失败")) }
                        busy = false
                    }
                },
                enabled = !busy,
                modifier = Modifier.fillMaxWidth()
            ) { Text(localize("跳过")) }
        }
    }
}
