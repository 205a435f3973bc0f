package app.interop

/**
 * 统一支付处理接口：
 * 不同支付渠道接收不同类型的订单数据（微信手机支付参数、支付宝订单字符串），
 * 但都需要实现同一支付处理流程。
 */
interface ValueFetcher {
    /**
     * @param value 支付渠道特有的订单数据
     */
    suspend fun pay(value: String): PaymentResult
}
