/*
 * Holds a reusable RowScope composable that renders the centered bold label for the permission
 * setup enable button, so it can fill a row content slot such as a button's.
 */
package app.ui.onboarding

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * 权限引导页 Composable 组件
 */
internal object PermissionSetupComposables {
    
    /**
     * The 16sp line height sits only 2sp above the 14sp font, which keeps the label compact.
     */
    val enableButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = localize("开启"),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp
        )
    }
}
