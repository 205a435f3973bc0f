/*
 * Profile page state. ProfileScreen shows only a loading view for Loading and draws the whole page
 * from Success, and every field of Success has a default.
 */
package com.quarero.ui.screens.profile

import com.quarero.data.model.ChildProfile
import com.quarero.data.model.CoinBalance
import com.quarero.data.model.MonthlyQuota
import com.quarero.data.model.UserSubscription
import com.quarero.data.model.VoiceModel

/** 宝贝页状态：加载中，或已加载的孩子、会员、故事币、声音和收听统计。 */
sealed class ProfileUiState {
    object Loading : ProfileUiState()

    /**
     * The default currentChildIndex of 0 with an empty children list points at no child;
     * ProfileHeaderSection's getOrNull turns that into null.
     */
    data class Success(
        val children: List<ChildProfile> = emptyList(),
        val currentChildIndex: Int = 0,
        val voiceModels: List<VoiceModel> = emptyList(),
        val subscription: UserSubscription? = null,
        val quota: MonthlyQuota? = null,
        val balance: CoinBalance? = null,
        val favoriteCount: Int = 0,
        val playDuration: String = "0h",
        val playCount: Int = 0,
        val companionDays: Int = 0,
        val isLoading: Boolean = false,
        val isRefreshing: Boolean = false
    ) : ProfileUiState()
}
