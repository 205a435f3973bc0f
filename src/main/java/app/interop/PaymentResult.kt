package app.interop

/**
 * 支付结果回调模型
 */
data class PaymentResult(
    val success: Boolean = true,
    val message: String? = null
)
