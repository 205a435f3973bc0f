/*
 * Renders a localized text label tinted with the app's cancel-button color, as RowScope button
 * content.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

val CancelTextButtonLambda: @Composable RowScope.() -> Unit = {
    Text(localize("取消"), color = AppColors.CancelButtonColor)
}
