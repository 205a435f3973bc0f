package app.subscription

import app.i18n.localize
import com.quarero.ui.screens.subscription.PurchaseViewModel
import kotlinx.coroutines.flow.update

/**
 * 加载故事币套餐；失败时显示错误。
 */
suspend fun loadPackages(viewModel: PurchaseViewModel) {
    viewModel.mutableState.update { it.copy(isLoading = true, errorMessage = null) }
    viewModel.subscriptionRepository.getCoinPackages().fold(
        onSuccess = { list -> viewModel.mutableState.update { it.copy(isLoading = false, packages = list) } },
        onFailure = { error ->
            viewModel.mutableState.update {
                it.copy(isLoading = false, errorMessage = error.message ?: localize("加载失败"))
            }
        }
    )
}

/**
 * 下拉刷新套餐；失败时沿用刷新前的列表。
 */
suspend fun refreshPackages(viewModel: PurchaseViewModel, uiState: PurchaseUiState) {
    viewModel.mutableState.update { it.copy(isLoading = true) }
    val result = viewModel.subscriptionRepository.getCoinPackages()
    viewModel.mutableState.update { it.copy(isLoading = false, packages = result.getOrElse { uiState.packages }) }
}

/**
 * 创建故事币订单并调起支付，再轮询订单状态
 */
suspend fun purchasePackage(viewModel: PurchaseViewModel, productId: String) {
    val selectedChannel = viewModel.mutableState.value.selectedChannel
    viewModel.mutableState.update { it.copy(purchasingProductId = productId) }
    val paymentResponse = viewModel.paymentRepository.createPayment(
        productId = productId,
        type = "coin",
        channel = selectedChannel
    ).getOrElse { throwable ->
        viewModel.mutableState.update {
            it.copy(errorMessage = throwable.message ?: localize("创建支付失败，请重试"), purchasingProductId = null)
        }
        return
    }
    val payResult = viewModel.paymentManager.pay(
        platform = paymentResponse.channel,
        payload = paymentResponse.payPayload
    )
    if (!payResult.success) {
        viewModel.mutableState.update {
            it.copy(errorMessage = payResult.message ?: localize("支付失败，请重试"), purchasingProductId = null)
        }
        return
    }
    val paid = viewModel.waitForPaid(paymentResponse.orderNo)
    viewModel.mutableState.update {
        it.copy(
            purchasingProductId = null,
            successMessage = localize(if (paid) "购买成功，故事币已到账" else "支付完成，等待确认")
        )
    }
}
