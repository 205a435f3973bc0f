/*
 * Gates voice cloning on the monthly quota: it fetches the quota, runs onAllowed only when cloning
 * is permitted, and otherwise writes either an error or a quota alert into the player UI state.
 */
package app.ui.player

import app.i18n.localize
import com.quarero.data.model.MonthlyQuota
import com.quarero.ui.screens.player.PlayerViewModel

internal suspend fun PlayerViewModel.checkVoiceCloneQuota(onAllowed: () -> Unit) {
    val result = subscriptionRepository.getMonthlyQuota()
    // A failed fetch sets error and never calls onAllowed; the repository's message is used, with
    // a localized fallback.
    if (result.isFailure) {
        _uiState.value = _uiState.value.copy(
            error = result.exceptionOrNull()?.message ?: localize(
                "获取配额失败，请稍后重试"
            )
        )
    } else {
        val quota: MonthlyQuota = result.getOrThrow()
        // Example: 3 cloned of a limit of 5 is allowed, while 5 of 5 shows the alert unless voices
        // are unlimited.
        if (quota.hasUnlimitedVoices || quota.voicesCloned < quota.voicesLimit) {
            onAllowed()
        } else {
            _uiState.value = _uiState.value.copy(
                showVoiceCloneQuotaAlert = true,
                voiceCloneQuotaMessage = localize(
                    when (quota.voicesLimit) {
                        1 -> "免费用户只能创建1个声音克隆。\n\n升级月度会员可获得无限声音克隆权限！"
                        5 -> "月度会员每月可创建5个声音克隆。\n\n升级年度会员可获得无限声音克隆权限！"
                        else -> "您的声音克隆配额已用完。\n\n升级会员可获得更多声音克隆权限！"
                    }
                )
            )
        }
    }
}
