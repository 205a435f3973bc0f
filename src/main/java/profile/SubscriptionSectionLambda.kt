package profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.quarero.data.model.MonthlyQuota
import com.quarero.data.model.UserSubscription
import com.quarero.ui.screens.profile.MembershipStatusCard
import kotlin.jvm.internal.Lambda

/**
 * Holds every argument for a MembershipStatusCard call so the card can be drawn later.
 */
internal class SubscriptionSectionLambda(
    val subscription: UserSubscription,
    val index: Int,
    val quota: MonthlyQuota,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int
) {
    @Composable
    operator fun invoke() {
        // changedFlags and defaultFlags are ignored.
        MembershipStatusCard(subscription, index, quota, onClick, modifier)
    }
}
