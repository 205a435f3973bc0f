/*
 * Stores the membership flag, quota, usage, unlimited flag and click handler, and when composed
 * forwards them unchanged to quotaReminderCard.
 */
package app.ui.home

import androidx.compose.runtime.Composable

internal class QuotaReminderCardRender(
    private val isMember: Boolean,
    private val quota: Int,
    private val usedCount: Int,
    private val isUnlimited: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        quotaReminderCard(
            isMember = isMember,
            quota = quota,
            usedCount = usedCount,
            isUnlimited = isUnlimited,
            onClick = onClick
        )
    }
}
