/*
 * Picks the confirm button's label from the user's current tier and the plan type, then localizes
 * it.
 */
package app.subscription

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.quarero.data.model.MembershipTier
import com.quarero.data.model.SubscriptionPlan

@Composable
internal fun RowScope.ConfirmButtonContent(plan: SubscriptionPlan, uiState: State<SubscriptionUiState>) {
    val currentTier = uiState.value.currentSubscription?.currentTier ?: MembershipTier.FREE
    // Yearly members choosing a monthly plan get the switch label, and monthly members choosing
    // yearly get the upgrade label; everyone else gets the purchase label, including users with no
    // subscription, who count as FREE.
    Text(text = localize(if (currentTier == MembershipTier.YEARLY && plan.planType == "monthly") "确认切换" else if (currentTier == MembershipTier.MONTHLY && plan.planType == "yearly") "确认升级" else "确认购买"))
}
