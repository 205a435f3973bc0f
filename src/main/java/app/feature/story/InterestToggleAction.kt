/*
 * Starts a follow request for a feature at most once per pending request. When the view model
 * state is neither subscribed nor already following, it sets following to true and then launches
 * PlaylistSheetLambdas with the feature key in viewModelScope.
 */
package app.feature.story

import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.feature.FeatureInterestViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class InterestToggleAction(
    private val viewModel: FeatureInterestViewModel,
    private val detail: FeatureDetail
) : () -> Unit {
    override fun invoke() {
        val featureKey = detail.key
        viewModel.uiState.let { stateFlow ->
            val state = stateFlow.value
            when {
                state.subscribed -> Unit
                state.following -> Unit
                else -> {
                    // Following is set before the launch, so a second tap during the request takes
                    // the following branch and does nothing.
                    viewModel.uiState.update { it.copy(following = true) }
                    viewModel.viewModelScope.launch(block = PlaylistSheetLambdas(viewModel, featureKey))
                }
            }
        }
    }
}
