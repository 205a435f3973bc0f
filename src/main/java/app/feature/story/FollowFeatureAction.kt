/*
 * Sends a follow request for one feature key through the view model's repository and writes the
 * outcome into the view model's UI state. On success, the returned status replaces the key, the
 * followed flag and the count, and clears the error. On failure, only the in-progress flag and the
 * error message change.
 */
package app.feature.story

import app.i18n.localize
import com.quarero.ui.screens.feature.FeatureInterestViewModel
import kotlinx.coroutines.flow.update

internal class FollowFeatureAction(
    private val viewModel: FeatureInterestViewModel,
    private val featureKey: String
) {
    internal suspend operator fun invoke() {
        viewModel.repository.followInterest(featureKey)
            .onSuccess { status ->
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    featureKey = status.featureKey,
                    followed = status.followed,
                    followerCount = status.followerCount,
                    isFollowing = false,
                    errorMessage = null
                )
            }
            .onFailure { throwable ->
                viewModel._uiState.update {
                    // A throwable with no message falls back to a localized default text.
                    it.copy(
                        isFollowing = false,
                        errorMessage = throwable.message
                            ?: localize("预约失败，请稍后重试")
                    )
                }
            }
    }
}
