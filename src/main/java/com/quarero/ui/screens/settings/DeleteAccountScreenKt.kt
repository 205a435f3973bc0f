/*
 * Renders the multi-step account deletion screen from the state flows of DeleteAccountViewModel.
 * The step flow picks one of three stateless sections, risk warning, code entry or reason entry,
 * which receive values and callbacks built from the view model. A single bottom button, wired
 * through NextStepAction, is shared by all steps, and its enabled state and colour depend on the
 * current step. A LaunchedEffect watches codeSendState: Success is consumed and reported through
 * onDeleted, and Error is copied into a local message shown above the button.
 */
package com.quarero.ui.screens.settings

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.preferences.StringFormatter
import app.ui.components.SecondaryPageScaffold
import app.theme.AppColors
import settings.ui.DeletionStep
import settings.ui.NumericInputFilter
import settings.ui.OtpInnerTextFieldContent
import settings.ui.ReasonFieldContent
import settings.ui.ResendCodeButtonText

/**
 * When onDeleted is not supplied it defaults to EmptyAction, so a Success result only resets the
 * state. The view model comes from Hilt unless one is passed in.
 */
@Composable
fun DeleteAccountScreen(onNavigateBack: () -> Unit, onDeleted: () -> Unit = EmptyAction, viewModel: DeleteAccountViewModel =
    hiltViewModel()) {
    // codeSendState drives both the loading flag and the effect below.
    val deletionState by viewModel.codeSendState.collectAsState()
    val currentStep by viewModel.step.collectAsState()
    val code by viewModel.verificationCode.collectAsState()
    val reason by viewModel.deletionReason.collectAsState()
    val countdown by viewModel.countdownSeconds.collectAsState()
    val phone by viewModel.confirmationText.collectAsState()
    // Loading is derived rather than stored, so the button disables itself while the state is
    // Loading and re-enables when it changes.
    val loading = deletionState is DeleteAccountState.Loading
    // The error text lives in composition state and is assigned only from an Error value in the
    // effect below.
    var error by remember { mutableStateOf<String?>(null) }
    // The effect is keyed on the collected state, so it restarts each time a different state value
    // arrives.
    LaunchedEffect(deletionState) {
        deletionState.let {
            if (it is DeleteAccountState.Success) {
                // Writing Idle back before calling onDeleted consumes the Success value. This way
                // the effect does not see Success again for the same result.
                viewModel.codeSendState.value = DeleteAccountState.Idle
                onDeleted()
            } else if (it is DeleteAccountState.Error) {
                error = it.message
            }
        }
    }
    SecondaryPageScaffold(title = localize("注销账号"), onBackClick = onNavigateBack, content = {
        Column(modifier = Modifier.fillMaxSize().padding(it).padding(24.dp), verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start) {
            // weight(1f) lets the step content take the remaining height, which pushes the error
            // text and the button to the bottom.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(32.dp), horizontalAlignment = Alignment.Start) {
                when (currentStep) {
                    DeletionStep.RISK_WARNING -> RiskSection()
                    // A blank confirmationText is replaced by a localized placeholder, so the
                    // prompt never formats an empty number.
                    DeletionStep.VERIFICATION_CODE -> OtpSection(if (phone.isBlank()) localize("未绑定手机号") else phone,
                        code, VerificationCodeRef(viewModel), countdown, SendCodeRef(viewModel))
                    DeletionStep.DELETION_REASON -> ReasonSection(reason, DeletionReasonRef(viewModel))
                }
            }
            if (error != null) Text(text = error!!, modifier = Modifier.fillMaxWidth(), color = Color.Red, fontSize = 14.sp, textAlign = TextAlign.Center)
            // On the code step the button needs at least 6 characters. For example, "12345" keeps
            // it disabled and "123456" enables it. On the other steps it is enabled whenever not
            // loading. The final reason step paints it red.
            Button(onClick = NextStepAction(viewModel), modifier = Modifier.fillMaxWidth().height(54.dp),
                enabled = !loading && (currentStep != DeletionStep.VERIFICATION_CODE || code.length >= 6),
                shape = RoundedCornerShape(14.dp), colors = ButtonDefaults.buttonColors(containerColor = if (currentStep == DeletionStep.DELETION_REASON)
                    Color.Red else AppColors.primary, disabledContainerColor = AppColors.primary.copy(alpha = 0.5f)), content = { ButtonContent(loading, currentStep) })
        }
    })
}

/**
 * Draws one bullet line of the risk card: an orange dot followed by the wrapped message text.
 */
@Composable
fun RiskRow(text: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
        Text(text = "•", color = Color(0xFFFF9800), fontSize = 14.sp, fontWeight = FontWeight.Bold)
        Text(text = text, color = AppColors.textPrimary.copy(alpha = 0.8f), fontSize = 14.sp, lineHeight = 22.sp)
    }
}

/**
 * Stateless code-entry section. The typed code, the countdown and both callbacks all come from the
 * caller.
 */
@Composable
fun OtpSection(phone: String, otpCode: String, onOtpChange: (String) -> Unit, remainingSeconds: Int, onResend: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = localize("安全验证"), modifier = Modifier.fillMaxWidth(), color = AppColors.textPrimary,
            fontSize = 24.sp, fontWeight = FontWeight.Bold)
        // The phone string fills the %s placeholder of the localized prompt.
        Text(text = StringFormatter.format("为了您的账号安全，请输入发送至 %s 的 6 位验证码", phone),
            modifier = Modifier.fillMaxWidth(), color = AppColors.textSecondary, fontSize = 14.sp, textAlign = TextAlign.Center)
        Box(modifier = Modifier.fillMaxWidth().height(60.dp).clip(RoundedCornerShape(16.dp)).background(Color.White),
            contentAlignment = Alignment.Center) {
            // The wrapper around onOtpChange is remembered and keyed on that callback, so a new
            // one is built only when a different callback is passed.
            BasicTextField(value = otpCode, onValueChange = remember(onOtpChange) { NumericInputFilter(onOtpChange) }, modifier = Modifier.fillMaxWidth().padding(
                horizontal = 16.dp), textStyle = MaterialTheme.typography.headlineMedium.copy(color =
                    AppColors.textPrimary, textAlign = TextAlign.Center), decorationBox = { innerTextField -> OtpInnerTextFieldContent(otpCode, innerTextField) })
        }
        // Resend is clickable only when the countdown is exactly 0. For example, 30 remaining
        // seconds keeps it disabled.
        TextButton(onClick = onResend, enabled = remainingSeconds == 0) { ResendCodeButtonText(remainingSeconds) }
    }
}

/**
 * Stateless reason section. Every edit is passed unchanged to onReasonChange, and the field always
 * shows the value given back.
 */
@Composable
fun ReasonSection(reason: String, onReasonChange: (String) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(20.dp)) {
        Text(text = localize("最后一步"), color = AppColors.textPrimary, fontSize = 24.sp,
            fontWeight = FontWeight.Bold)
        Text(text = localize("能告诉我们为什么离开吗？您的反馈对我们非常重要。"), color = AppColors.textSecondary,
            fontSize = 14.sp)
        Box(modifier = Modifier.fillMaxWidth().height(150.dp).clip(RoundedCornerShape(16.dp)).background(Color.White), contentAlignment =
            Alignment.TopStart) {
            BasicTextField(value = reason, onValueChange = onReasonChange, modifier = Modifier.fillMaxSize().padding(12.dp),
                textStyle = MaterialTheme.typography.bodyLarge.copy(color = AppColors.textPrimary), decorationBox = { innerTextField -> ReasonFieldContent(reason, innerTextField) })
        }
    }
}

/**
 * Static first step with a warning header and a card of fixed risk messages. It takes no input.
 */
@Composable
fun RiskSection() {
    Column(verticalArrangement = Arrangement.spacedBy(20.dp), horizontalAlignment = Alignment.Start) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(imageVector = Icons.Filled.Warning, contentDescription = null, modifier = Modifier.size(40.dp),
                tint = Color(0xFFFF9800))
            Text(text = localize("重要提醒"), color = AppColors.textPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        }
        // The messages sit in a rounded, light-orange card that is padded inside the clip.
        Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(Color(0xFFFFF3E0)).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
            RiskRow("账号注销后，所有数据将被彻底清理且不可恢复。")
            RiskRow(localize("你的声音模型、为孩子定制的故事、成长记录都将消失。"))
            RiskRow(localize("如果你有正在生效的订阅，请先在 App Store 取消。"))
            RiskRow(localize("注销后，你将无法再使用此账号登录。"))
        }
    }
}
