/*
 * Renders the same localized literal and cancel-button color as CancelTextButtonLambda, as
 * separate RowScope button content.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

val DismissTextButtonLambda: @Composable RowScope.() -> Unit = {
    Text(localize("取消"), color = AppColors.CancelButtonColor)
}
