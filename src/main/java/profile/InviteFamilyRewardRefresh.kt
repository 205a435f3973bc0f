/*
 * Refreshes the invite-family reward summary in the view model's mutableState. It shows loading
 * while keeping the old summary, then replaces the whole state with the fetched summary or an
 * error.
 */
package profile

import com.quarero.ui.screens.profile.InviteFamilyRewardViewModel

internal suspend fun InviteFamilyRewardViewModel.InviteFamilyRewardRefresh() {
    // Keeping the previous summary lets it stay visible while loading.
    val preservedSummary = mutableState.value.summary
    mutableState.value = InviteFamilyRewardUiState(
        isLoading = true,
        summary = preservedSummary,
        errorMessage = null
    )

    // On failure the summary becomes null, and a fallback message is used when the error has none.
    storyRepository.getStoryShareRewardSummary()
        .onSuccess { summary ->
            mutableState.value = InviteFamilyRewardUiState(
                isLoading = false,
                summary = summary,
                errorMessage = null
            )
        }
        .onFailure { error ->
            mutableState.value = InviteFamilyRewardUiState(
                isLoading = false,
                summary = null,
                errorMessage = error.message ?: "加载邀请奖励信息失败"
            )
        }
}
