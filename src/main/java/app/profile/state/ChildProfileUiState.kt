/*
 * Immutable child-profile screen state, replaced by copying; starts idle with no children.
 */
package app.profile.state

import com.quarero.data.model.ChildProfile

data class ChildProfileUiState(
    val isLoading: Boolean = false,
    val children: List<ChildProfile> = emptyList(),
    val errorMessage: String? = null
)
