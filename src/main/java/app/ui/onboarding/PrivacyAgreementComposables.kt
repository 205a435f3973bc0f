/*
 * Defines RowScope composable lambdas for the privacy agreement screen's text: two bold agreement
 * titles and the agree and disagree button labels. Each string passes through localize before
 * display. The lambdas share no state, so any row content slot can reuse them.
 */
package app.ui.onboarding

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/**
 * 隐私协议页面 Composable 组件
 */
internal object PrivacyAgreementComposables {
    
    /**
     * Both agreement titles stop at two lines and end in an ellipsis, so a long translation cannot
     * grow the row.
     */
    val userAgreementLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = localize("《用户协议》"),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
    
    val privacyPolicyLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = localize("《隐私政策》"),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
    
    val agreeButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = localize("同意并继续"),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
    
    /**
     * Only the disagree label sets its own color, dimmed to 60 percent alpha.
     */
    val disagreeButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = localize("不同意并退出"),
            color = Color(0xFF858079).copy(alpha = 0.60f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
