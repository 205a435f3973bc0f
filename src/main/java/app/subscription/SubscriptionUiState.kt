package app.subscription

import com.quarero.data.model.CoinBalance
import com.quarero.data.model.MonthlyQuota
import com.quarero.data.model.SubscriptionPlan
import com.quarero.data.model.UserSubscription

/**
 * 会员页面状态：套餐、当前会员、额度、余额，以及支付渠道和进行中的购买。
 */
data class SubscriptionUiState(
    val isLoading: Boolean = true,
    val plans: List<SubscriptionPlan> = emptyList(),
    val currentSubscription: UserSubscription? = null,
    val monthlyQuota: MonthlyQuota? = null,
    val coinBalance: CoinBalance? = null,
    val selectedChannel: String = "wechat",
    val purchasingProductId: String? = null,
    val errorMessage: String? = null,
    val successMessage: String? = null,
)
