/*
 * A callback that stores the picked plan in the shared selection state, replacing any earlier
 * pick.
 */
package app.subscription

import androidx.compose.runtime.MutableState
import com.quarero.data.model.SubscriptionPlan

internal class SelectPlanCallback(private val selectedPlanState: MutableState<SubscriptionPlan?>) : (SubscriptionPlan) -> Unit {
    override fun invoke(p: SubscriptionPlan) { selectedPlanState.value = p }
}
