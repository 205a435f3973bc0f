/*
 * Composes a text button whose click handler and content are both chosen by isExpanded.
 */
package app.ui.create

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.quarero.ui.screens.create.CreateViewModel

class CreateTabContent2(
    private val isExpanded: Boolean,
    private val visibleState: MutableState<Boolean>,
    private val viewModel: CreateViewModel,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = if (isExpanded) {
                // When expanded, a new DismissQuotaAlertAction2 is built on each composition,
                // since this branch isn't wrapped in remember.
                DismissQuotaAlertAction2(viewModel, visibleState)
            } else {
                // When collapsed, a SetFalseAction is remembered per visibleState, and it only
                // sets that state to false.
                remember(visibleState) {
                    SetFalseAction(visibleState)
                }
            },
            content = if (isExpanded) PlaceholderLambdas.placeholderExpanded else PlaceholderLambdas.placeholderCollapsed,
        )
    }
}
