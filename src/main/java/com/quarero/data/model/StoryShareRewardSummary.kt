/*
 * Holds share reward figures: per-share, view and download coin rates, a daily cap with today's
 * usage, and lifetime share and conversion counts.
 */
package com.quarero.data.model

data class StoryShareRewardSummary(
    val rewardCoinsPerShare: Int,
    val rewardCoinsForView: Int = 3,
    val rewardCoinsForDownload: Int = 20,
    val dailyRewardCap: Int,
    val rewardCountToday: Int,
    val rewardCountTotal: Int,
    val rewardCoinsToday: Int,
    val rewardCoinsTotal: Int,
    val totalShareCount: Int,
    val totalDownloadClicks: Int,
    val convertedShareCount: Int,
    val remainingRewardSlotsToday: Int
)
