/*
 * Holds one play-history entry: story identity, display texts, optional cover, position, duration
 * and play time.
 */
package profile

data class PlayHistoryItem(
    val storyId: String,
    val storyType: String,
    val title: String,
    val storyTypeLabel: String,
    val lastPlayedAtText: String,
    val coverUrl: String?,
    val position: Long,
    val duration: Long,
    val playedAt: Long
)
