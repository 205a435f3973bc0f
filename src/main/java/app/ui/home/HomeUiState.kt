/*
 * An immutable snapshot of the home screen's data. Its defaults describe a first load: loading, no
 * child, a free user with a monthly story quota of 3 and one voice slot remaining.
 */
package app.ui.home

import app.i18n.localize
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.Story
import com.quarero.data.model.VoiceModel
import com.quarero.data.model.response.PlayHistory

/**
 * As a data class, updates are made with copy; companionStatuses holds at most one record per
 * entry type, and a type without a key counts as having no status.
 */
data class HomeUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val errorMessage: String? = null,

    // 用户信息
    val currentChild: ChildInfo? = null,
    val parentRole: String = localize("家长"),
    val storyCoinBalance: Int = 0,
    val monthlyQuotaUsed: Int = 0,
    val monthlyQuotaTotal: Int = 3,
    val hasUnlimitedStories: Boolean = false,
    val voiceQuotaUsed: Int = 0,
    val voiceQuotaTotal: Int = 1,
    val voiceQuotaRemaining: Int = 1,
    val hasUnlimitedVoices: Boolean = false,
    val isFreeUser: Boolean = true,
    val isLowQuota: Boolean = false,

    // 推荐内容
    val recentStory: PlayHistory? = null,
    val hasVoiceModel: Boolean = false,
    val voiceModels: List<VoiceModel> = emptyList(),
    val companionStatuses: Map<CompanionEntryType, CompanionRecord> = emptyMap(),
    val recommendedStory: Story? = null,
    val hotStories: List<Story> = emptyList()
)
