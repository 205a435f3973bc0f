/*
 * Fetches the monthly quota and reports through exactly one of the two callbacks: onSuccess when
 * cloning is allowed, or onFailure with a message otherwise.
 */
package app.ui.create

import app.i18n.localize
import com.quarero.ui.screens.create.CreateViewModel

/**
 * 检查音色配额的异步逻辑，获取配额失败时提示错误
 */
private suspend fun CheckVoiceQuotaContinuation(
    viewModel: CreateViewModel,
    onSuccess: () -> Unit,
    onFailure: (String) -> Unit
) {
    viewModel.subscriptionRepository.getMonthlyQuota()
        .onSuccess { quota ->
            if (quota.hasUnlimitedVoices || quota.voicesCloned < quota.voicesLimit) {
                onSuccess()
            } else {
                val template = "声音克隆配额已用完（%s/%s），请升级会员获取更多配额"
                // For example, 3 cloned against a limit of 3 fills both placeholders with 3.
                onFailure(template.format(quota.voicesCloned, quota.voicesLimit))
            }
        }
        .onFailure { e ->
            onFailure(e.message ?: localize("获取配额失败，请稍后重试"))
        }
}
