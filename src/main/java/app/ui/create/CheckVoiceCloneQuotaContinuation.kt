/*
 * Fetches the monthly quota. When voices are unlimited or voicesCloned is below voicesLimit, it
 * runs the callback. Otherwise it stores a limit message and raises the quota alert in UI state. A
 * failed fetch only sets errorMessage.
 */
package app.ui.create

import app.i18n.localize
import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.flow.update

/**
 * 校验声音克隆配额，未用完时继续，否则显示限额提示
 */
private suspend fun CheckVoiceCloneQuotaContinuation(
    viewModel: CreateViewModel,
    onLimitReached: () -> Unit
) {
    // The return leaves the whole function, because onFailure is inline.
    viewModel.subscriptionRepository.getMonthlyQuota().onFailure { e ->
        viewModel._uiState.update {
            it.copy(errorMessage = e.message ?: localize("获取配额失败，请稍后重试"))
        }
        return
    }.onSuccess { quota ->
        if (quota.hasUnlimitedVoices || quota.voicesCloned < quota.voicesLimit) {
            onLimitReached()
            return
        }

        // This is reached only when the quota is used up, for example 5 of 5.
        viewModel._uiState.update {
            it.copy(
                voiceCloneQuotaMessage = localize(
                    when (quota.voicesLimit) {
                        1 -> "免费用户只能创建1个声音克隆。\n\n升级月度会员可获得无限声音克隆权限！"
                        5 -> "月度会员每月可创建5个声音克隆。\n\n升级年度会员可获得无限声音克隆权限！"
                        else -> "您的声音克隆配额已用完。\n\n升级会员可获得更多声音克隆权限！"
                    }
                ),
                showVoiceCloneQuotaAlert = true
            )
        }
    }
}
