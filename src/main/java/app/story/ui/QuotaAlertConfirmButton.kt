/*
 * Text button for a quota alert's confirm action. It runs the given handler and shows the
 * upgrade-member label in the supplied color.
 */
package app.story.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class QuotaAlertConfirmButton(
    private val onClick: () -> Unit,
    private val textColor: Color,
) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = onClick) {
            UpgradeMemberButtonText(textColor = textColor)
        }
    }
}
