/*
 * Confirms a plan: it clears the selection, then starts the purchase in the view model's scope.
 */
package app.subscription

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.quarero.data.model.SubscriptionPlan
import com.quarero.ui.screens.subscription.SubscriptionViewModel
import kotlinx.coroutines.launch

private class ConfirmPlanAction(
    private val viewModel: SubscriptionViewModel,
    private val plan: SubscriptionPlan,
    private val selectedPlanState: MutableState<SubscriptionPlan?>
) : () -> Unit {
    override fun invoke() {
        selectedPlanState.value = null
        // A non-null purchasingProductId means a purchase is already in flight, so a second tap
        // only clears the selection.
        if (viewModel.mutableState.value.purchasingProductId != null) return
        viewModel.viewModelScope.launch { viewModel.confirmPlanPurchaseSuspendUntilStateChange(plan) }
    }
}
