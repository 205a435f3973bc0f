/*
 * Renders a login page driven entirely by LoginViewModel's UI state. Every field edit, method
 * switch and agreement tap calls a view-model method, and the new state flowing back through
 * collectAsState recomposes the page. The method held in state picks which form AnimatedContent
 * shows, and the region check picks which other methods are offered below it. Two effects hand the
 * live State holder to helper functions: one restarts when isGeoModeReady changes, the other when
 * the login or navigation-consumed flags change. The form composables below take only plain values
 * and callbacks and keep no login state beyond password visibility.
 */
package app.ui.login

import android.app.Activity
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.i18n.localize
import app.login.viewmodel.LoginViewModel
import app.login.viewmodel.LoginViewModelFactory
import app.theme.AppColors
import com.quarero.data.model.auth.LoginMethod

/**
 * A top-level value read from AppColors once, when this file's class is initialized, and visible
 * to the rest of the module.
 */
internal val placeholderColor = AppColors.placeholder

/**
 * Login screen: one page per login method, the methods of the region to switch between, the
 * agreement and the login button. After a login it goes home, or to password setup when the
 * server asks for a password.
 */
@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    onRegister: () -> Unit,
    onBack: () -> Unit,
    onOpenPrivacy: () -> Unit,
    viewModel: LoginViewModel = viewModel(factory = remember { LoginViewModelFactory() }),
) {
    // The State holder is kept apart from its snapshot on the next line, because the effects
    // receive the holder and can read values newer than this composition's.
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // The cast yields null when the composition's context is not an Activity, and login then
    // receives null instead of failing here.
    val login = { viewModel.login(context as? Activity) }
    // Shared by every form as the keyboard's Done action, so finishing the last field starts the
    // same login as the button.
    val onDone = ClearFocusThenAction(focusManager, login)

    // Restarts whenever isGeoModeReady flips, which cancels the previous run of the helper.
    LaunchedEffect(state.isGeoModeReady) { LoginScreenLaunchedEffect(viewModel, context, uiState) }
    // Keyed on both flags, so a change to either one restarts the helper with the current
    // callbacks.
    LaunchedEffect(state.isLoggedIn, state.postLoginNavigationConsumed) {
        LoginScreenStateEffect(viewModel, onLoginSuccess, onRegister, uiState)
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = localize("返回"))
        }
        Text(localize("登录"), fontSize = 24.sp, color = AppColors.textPrimary)

        // The target is the enum ordinal, which each page turns back into its constant through
        // LoginMethod.entries. LoginScreenTransitionSpec receives the transition scope and picks
        // the animation between pages.
        AnimatedContent(
            targetState = state.loginMethod.ordinal,
            transitionSpec = { LoginScreenTransitionSpec(this) },
            label = "login_method"
        ) { page ->
            when (LoginMethod.entries[page]) {
                // Only this page carries its own login button, and the shared button further down
                // is hidden for one-click, so the two never show together.
                LoginMethod.ONE_CLICK -> Button(onClick = login, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth()) {
                    Text(localize("本机号码一键登录"))
                }
                // The code forms take the loading flag as it is, while the password pages in the
                // next two branches take the negated flag as an enabled value. Each returned
                // function is invoked at once inside the page.
                LoginMethod.SMS -> LoginFormFullContentLambda(
                    state.phone, state.smsCode, state.countdown, state.isTimerRunning,
                    viewModel::updatePhone, viewModel::updateSmsCode, viewModel::sendSmsCode, onDone, state.isLoading
                )()
                LoginMethod.PASSWORD -> SmsLoginFieldContentLambda(
                    state.phone, state.password, viewModel::updatePhone, viewModel::updatePassword, onDone, !state.isLoading
                )()
                LoginMethod.EMAIL -> PhoneLoginFormLambda(
                    state.email, state.password, viewModel::updateEmail, viewModel::updatePassword, onDone, !state.isLoading
                )()
                // E-mail code login reuses the SMS form with isEmail set and shares the same
                // countdown and timer fields, but it sends through sendEmailCode.
                LoginMethod.EMAIL_CODE -> smsLoginForm(
                    state.email, state.emailCode, state.countdown, state.isTimerRunning,
                    viewModel::updateEmail, viewModel::updateEmailCode, viewModel::sendEmailCode, onDone, state.isLoading,
                    isEmail = true
                )
            }
        }

        // Any error in state shows under whichever form is active until the state clears it.
        state.errorMessage?.let { Text(it, color = AppColors.primary, fontSize = 13.sp) }

        if (state.loginMethod != LoginMethod.ONE_CLICK) {
            Button(onClick = login, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth()) {
                Text(localize("登录"))
            }
        }

        // The region decides the methods offered: phone methods at home, e-mail methods overseas.
        val methods = if (viewModel.isRestrictedRegion()) {
            // The labels are localization keys, passed through localize when the buttons are
            // built.
            listOf(LoginMethod.EMAIL to "邮箱密码登录", LoginMethod.EMAIL_CODE to "邮箱验证码登录")
        } else {
            listOf(LoginMethod.ONE_CLICK to "一键登录", LoginMethod.SMS to "验证码登录", LoginMethod.PASSWORD to "密码登录")
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // The current method is left out, so only alternatives appear. If the current method
            // is not in the region's list, for example SMS while the region is restricted, every
            // listed method is shown.
            methods.filter { it.first != state.loginMethod }.forEach { (method, label) ->
                TextButton(onClick = { viewModel.switchLoginMethod(method) }) { Text(localize(label), fontSize = 13.sp) }
            }
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            // The box reflects state.isAgreed only: ticking it reports the new value to the view
            // model, and the box changes once the state does.
            Checkbox(checked = state.isAgreed, onCheckedChange = viewModel::onAgreementChanged)
            Text(localize("登录即同意"), fontSize = 12.sp, color = AppColors.textSecondary)
            TextButton(onClick = onOpenPrivacy) { Text(localize("《隐私政策》"), fontSize = 12.sp) }
        }
    }
}

/** Phone (or e-mail) and code, with the send-code button and its countdown. */
@Composable
internal fun smsLoginForm(
    account: String,
    code: String,
    countdown: Int,
    countingDown: Boolean,
    onAccountChange: (String) -> Unit,
    onCodeChange: (String) -> Unit,
    onSendCode: () -> Unit,
    onDone: () -> Unit,
    loading: Boolean,
    isEmail: Boolean = false,
) {
    // Read here so the account field's Next action can move focus on to the code field.
    val focusManager = LocalFocusManager.current
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // isEmail picks a phone or e-mail keyboard. Next rather than Done leaves the code field as
        // the point where the form is submitted.
        OutlinedTextField(
            value = account,
            onValueChange = onAccountChange,
            label = { Text(localize(if (isEmail) "邮箱" else "手机号")) },
            singleLine = true,
            enabled = !loading,
            keyboardOptions = KeyboardOptions(
                keyboardType = if (isEmail) KeyboardType.Email else KeyboardType.Phone,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { MoveFocusDownAction(focusManager)() }),
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = code,
            onValueChange = onCodeChange,
            label = { Text(localize("验证码")) },
            singleLine = true,
            enabled = !loading,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onDone() }),
            trailingIcon = {
                TextButton(onClick = onSendCode, enabled = !countingDown && !loading) {
                    // The button's RowScope is passed on so the returned content can lay out in
                    // it. The button stays disabled while the countdown runs or a request is
                    // loading.
                    SendCodeButtonContent(countingDown, countdown)(this)
                }
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/** The password field with its show/hide toggle. */
@Composable
internal fun oneClickLoginForm(
    password: String,
    visible: Boolean,
    onPasswordChange: (String) -> Unit,
    onToggle: () -> Unit,
    enabled: Boolean,
) {
    // Masked unless visible is true, and no Done action is attached here, unlike the other forms.
    // The icon receives a state rebuilt whenever visible changes, so it always starts from the
    // caller's value.
    OutlinedTextField(
        value = password,
        onValueChange = onPasswordChange,
        label = { Text(localize("密码")) },
        singleLine = true,
        enabled = enabled,
        visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        trailingIcon = {
            IconButton(onClick = onToggle) { PasswordVisibilityIcon(remember(visible) { mutableStateOf(visible) })() }
        },
        modifier = Modifier.fillMaxWidth()
    )
}

/** E-mail and password. */
@Composable
internal fun emailLoginForm(
    email: String,
    password: String,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onSubmit: () -> Unit,
    enabled: Boolean,
) = accountPasswordForm(email, password, onEmailChange, onPasswordChange, onSubmit, enabled, isEmail = true)

/** Phone and password. */
@Composable
internal fun passwordLoginForm(
    phone: String,
    password: String,
    onPhoneChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onSubmit: () -> Unit,
    enabled: Boolean,
) = accountPasswordForm(phone, password, onPhoneChange, onPasswordChange, onSubmit, enabled, isEmail = false)

/**
 * Shared by the phone and e-mail password forms. The account field submits on Done, and the
 * password field with its toggle comes from PasswordFieldContentLambda.
 */
@Composable
private fun accountPasswordForm(
    account: String,
    password: String,
    onAccountChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onSubmit: () -> Unit,
    enabled: Boolean,
    isEmail: Boolean,
) {
    // Starts hidden and lasts only while this form stays in composition; the toggle built from it
    // flips this state.
    val passwordVisible = remember { mutableStateOf(false) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(
            value = account,
            onValueChange = onAccountChange,
            label = { Text(localize(if (isEmail) "邮箱" else "手机号")) },
            singleLine = true,
            enabled = enabled,
            keyboardOptions = KeyboardOptions(
                keyboardType = if (isEmail) KeyboardType.Email else KeyboardType.Phone,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { onSubmit() }),
            modifier = Modifier.fillMaxWidth()
        )
        // Receives the current visibility value and a toggle bound to the state holder, and the
        // returned function is invoked at once.
        PasswordFieldContentLambda(
            password, passwordVisible.value, onPasswordChange, TogglePasswordVisibility(passwordVisible), enabled
        )()
    }
}
