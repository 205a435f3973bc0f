package app.subscription

import com.quarero.data.model.CoinPackage

/**
 * 购买故事币页面状态：套餐列表、支付渠道和进行中的购买。
 */
data class PurchaseUiState(
    val isLoading: Boolean = true,
    val packages: List<CoinPackage> = emptyList(),
    val selectedChannel: String = "wechat",
    val purchasingProductId: String? = null,
    val errorMessage: String? = null,
    val successMessage: String? = null,
)
