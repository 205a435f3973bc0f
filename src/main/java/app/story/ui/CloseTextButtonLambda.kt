/*
 * Renders a localized text label as RowScope button content, keeping Text's default color.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val CloseTextButtonLambda: @Composable RowScope.() -> Unit = {
    Text(localize("关闭"))
}
