/*
 * Fetches one feature's follow status from the view model's repository and writes it into the UI
 * state.
 */
package app.feature.story

import com.quarero.ui.screens.feature.FeatureInterestViewModel
import kotlinx.coroutines.flow.update

internal class LoadFeatureStatusAction(
    private val viewModel: FeatureInterestViewModel,
    private val featureKey: String
) {
    internal suspend operator fun invoke() {
        viewModel.repository.getStatus(featureKey)
            .onSuccess { status ->
                viewModel._uiState.value = FeatureInterestUiState(
                    featureKey = status.featureKey,
                    followed = status.followed,
                    followerCount = status.followerCount,
                    isLoading = false
                )
            }
            .onFailure {
                // On failure the feature shows as not followed with zero followers, and no error
                // message is set.
                viewModel._uiState.update {
                    it.copy(followed = false, followerCount = 0, isLoading = false)
                }
            }
    }
}
