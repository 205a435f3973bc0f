/*
 * Renders the empty state of the companion record list as a padded column holding a prompt, a hint
 * and a row of two buttons. Both callbacks are fixed at construction, and each button calls
 * exactly one of them on click. The button labels are composable lambdas taken from
 * CompanionRecordListSingletons, so their text is set there rather than here.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

internal class CompanionEmptyStateContent(
    private val changedFlags: Int,
    private val clearAction: () -> Unit,
    private val continueAction: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Fills the width with 16dp padding, and 12dp vertical gaps separate the prompt, the hint
        // and the button row.
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Main prompt in medium weight, saying there are no growth records yet and inviting
            // the user to write today's story; localize runs on it before display.
            androidx.compose.material3.Text(
                text = localize("还没有成长记录，先去写下今天的小故事吧。"),
                color = AppColors.textPrimary,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Hint in smaller type and the secondary text colour, offering to record today or plan
            // tonight's talk first.
            androidx.compose.material3.Text(
                text = localize("可以先记今天，或者先想想今晚要怎么慢慢说。"),
                color = AppColors.textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
            androidx.compose.foundation.layout.Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // First button runs clearAction on a solid primary background.
                androidx.compose.material3.Button(
                    onClick = clearAction,
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = AppColors.primary,
                        ),
                    content = CompanionRecordListSingletons.emptyStatePrimaryButtonLabel,
                )
                // Second button runs continueAction, and its primary colour at 10% alpha makes it
                // look lighter than the first.
                androidx.compose.material3.Button(
                    onClick = continueAction,
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = AppColors.primary.copy(alpha = 0.1f),
                        ),
                    content = CompanionRecordListSingletons.emptyStateSecondaryButtonLabel,
                )
            }
        }
    }
}
