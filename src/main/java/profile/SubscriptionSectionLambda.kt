package profile

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.quarero.data.model.MonthlyQuota
import com.quarero.data.model.UserSubscription
import com.quarero.ui.screens.profile.MembershipStatusCard
import kotlin.jvm.internal.Lambda

/**
 * Holds every argument for a MembershipStatusCard call so the card can be drawn later as a
 * composable body taking a Composer and an int.
 */
internal class SubscriptionSectionLambda(
    val subscription: UserSubscription,
    val index: Int,
    val quota: MonthlyQuota,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The composer and int arguments are ignored, and so are changedFlags and defaultFlags.
        MembershipStatusCard(subscription, index, quota, onClick, modifier)
    }
}
