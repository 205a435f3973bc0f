/*
 * Screen state for invite rewards that starts out loading, with no summary and no error.
 */
package profile

import com.quarero.data.model.StoryShareRewardSummary

data class InviteFamilyRewardUiState(
    val isLoading: Boolean = true,
    val summary: StoryShareRewardSummary? = null,
    val errorMessage: String? = null
)
