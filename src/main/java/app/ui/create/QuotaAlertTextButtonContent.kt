/*
 * Text button for the quota alert that runs onClick and takes its composable label from
 * CreateScreenSingletons.quotaAlertDismissButtonLabel.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer

internal class QuotaAlertTextButtonContent(
    private val changedFlags: Int,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = onClick,
            content = CreateScreenSingletons.quotaAlertDismissButtonLabel,
        )
    }
}
