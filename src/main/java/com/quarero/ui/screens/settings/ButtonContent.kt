/*
 * Draws the inside of the account-deletion button: a small white spinner while a request runs,
 * otherwise a bold white label chosen by the current deletion step.
 */
package com.quarero.ui.screens.settings

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import settings.ui.DeletionStep

/** 按钮文字内容 */
@Composable
fun RowScope.ButtonContent(
    isLoading: Boolean,
    step: DeletionStep
) {
    // Loading takes priority over the step, so the label stays hidden while a request is pending.
    if (isLoading) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Color.White,
            strokeWidth = 2.dp
        )
    } else {
        // The when is an expression over the enum, so adding a DeletionStep fails to compile until
        // it gets a label here; the Chinese text is the key handed to localize.
        val text = when (step) {
            DeletionStep.RISK_WARNING -> "我已了解风险，继续"
            DeletionStep.VERIFICATION_CODE -> "验证并下一步"
            DeletionStep.DELETION_REASON -> "确认注销账户"
        }
        Text(
            text = localize(text),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
