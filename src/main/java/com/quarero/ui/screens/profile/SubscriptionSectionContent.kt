/*
 * Builds the subscription menu from a Success state. Paid status is decided from the current
 * membership tier. Each of the twelve click callbacks is wrapped so that the click reaches its
 * handler only through whatever onAction does with it, never by a direct call. The cast on entry
 * throws for any state other than Success.
 */
package com.quarero.ui.screens.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.quarero.data.model.MembershipTier

class SubscriptionSectionContent(
    val uiState: ProfileUiState,
    val onAction: (() -> Unit) -> Unit,
    val onUpgradeClick: () -> Unit,
    val onCancelClick: () -> Unit,
    val onManageClick: () -> Unit,
    val onRenewClick: () -> Unit,
    val onPauseClick: () -> Unit,
    val onResumeClick: () -> Unit,
    val onChangeTierClick: () -> Unit,
    val onBillingClick: () -> Unit,
    val onInvoiceClick: () -> Unit,
    val onRestoreClick: () -> Unit,
    val onHistoryClick: () -> Unit,
    val onSupportClick: () -> Unit
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        val success = uiState as ProfileUiState.Success
        val subscription = success.subscription
        // Any tier other than FREE counts as paid. A null subscription also yields true, because
        // null != MembershipTier.FREE.
        val hasPaidTier = subscription?.currentTier != MembershipTier.FREE

        MenuSection(
            hasPaidTier = hasPaidTier,
            onUpgradeClick = { onAction(onUpgradeClick) },
            onCancelClick = { onAction(onCancelClick) },
            onManageClick = { onAction(onManageClick) },
            onRenewClick = { onAction(onRenewClick) },
            onPauseClick = { onAction(onPauseClick) },
            onResumeClick = { onAction(onResumeClick) },
            onChangeTierClick = { onAction(onChangeTierClick) },
            onBillingClick = { onAction(onBillingClick) },
            onInvoiceClick = { onAction(onInvoiceClick) },
            onRestoreClick = { onAction(onRestoreClick) },
            onHistoryClick = { onAction(onHistoryClick) },
            onSupportClick = { onAction(onSupportClick) }
        )
    }
}
