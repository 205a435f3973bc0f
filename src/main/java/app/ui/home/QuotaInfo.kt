/*
 * Groups story and cloned-voice quota counts, each with its own unlimited flag.
 */
package app.ui.home

data class QuotaInfo(
    val storyCoins: Int,
    val aiStories: AiStoryQuota,
    val hasUnlimitedStories: Boolean,
    val voicesCloned: Int,
    val voicesLimit: Int,
    val voicesRemaining: Int,
    val hasUnlimitedVoices: Boolean
)
