/*
 * Keeps two prebuilt composable lambdas usable as button content in a row, each rendering one
 * localized text label.
 */
package app.navigation

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

internal object ComposableSingletons {

    val laterButtonLambda: @Composable RowScope.() -> Unit =
        { Text(text = localize("稍后")) }

    /**
     * Unlike the first lambda, this one also sets the text color from AppColors.
     */
    val updateNowButtonLambda: @Composable RowScope.() -> Unit =
        { Text(text = localize("立即更新"), color = AppColors.color) }
}
