/*
 * An action that clears the selected plan by setting the shared state back to null.
 */
package app.subscription

import androidx.compose.runtime.MutableState
import com.quarero.data.model.SubscriptionPlan

private class ClearSelectedPlanAction(private val selectedPlanState: MutableState<SubscriptionPlan?>) : () -> Unit {
    override fun invoke() { selectedPlanState.value = null }
}
