package com.quarero.data.model

/**
 * 订阅页面UI状态
 */
sealed class SubscriptionUiState {
    /**
     * 加载中
     */
    object Loading : SubscriptionUiState()

    /**
     * 加载成功，包含订阅状态、额度和余额
     */
    data class Success(
        val subscription: UserSubscription,
        val quota: MonthlyQuota,
        val balance: CoinBalance
    ) : SubscriptionUiState()

    /**
     * 加载失败，包含错误信息
     */
    data class Error(val message: String) : SubscriptionUiState()
}
