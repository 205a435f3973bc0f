/*
 * Immutable snapshot of one feature's follow status, follower count and request flags.
 */
package app.feature.story

data class FeatureInterestUiState(
    val featureKey: String = "",
    val followed: Boolean = false,
    val followerCount: Long = 0,
    val isLoading: Boolean = false,
    val isFollowing: Boolean = false,
    val errorMessage: String? = null
)
