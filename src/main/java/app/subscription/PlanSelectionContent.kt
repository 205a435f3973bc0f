/*
 * Renders the membership content from the current UI state, routing plan picks into
 * selectedPlanState and channel picks into the view model.
 */
package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.quarero.data.model.SubscriptionPlan
import com.quarero.ui.screens.subscription.SubscriptionViewModel

@Composable
internal fun PlanSelectionContent(selectedPlanState: MutableState<SubscriptionPlan?>, uiState: State<SubscriptionUiState>, viewModel: SubscriptionViewModel) {
    val state = uiState.value
    // Keying remember on the state holder keeps one callback instance across recompositions.
    membershipContent(state,
        remember(selectedPlanState) { SelectPlanCallback(selectedPlanState) },
        SetStatusMessageCallback(viewModel))
}
