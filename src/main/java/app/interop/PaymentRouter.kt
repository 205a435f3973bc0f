/*
 * Dispatches a payment to the WeChat or Alipay gateway by platform name and returns that gateway's
 * result, or a failure result for any other name.
 */
package app.interop

import app.i18n.localize
import java.util.Locale

/**
 * 支付网关路由器
 *
 * 根据支付平台标识（wechat / alipay）分发至对应的 [ValueFetcher] 实现，
 * 对外提供统一的支付入口。
 */
class PaymentRouter(
    wechat: WechatPayGateway,
    alipay: AlipayGateway
) {
    private val wechat: ValueFetcher = wechat
    private val alipay: ValueFetcher = alipay

    /**
     * @param platform 支付平台标识，"wechat" 或 "alipay"
     * @param payload 支付渠道特有的订单数据
     */
    suspend fun pay(platform: String, payload: String): PaymentResult {
        // Locale.ROOT lowercasing makes matching case-insensitive regardless of device locale,
        // e.g. "WeChat" reaches the wechat branch.
        return when (platform.lowercase(Locale.ROOT)) {
            "wechat" -> wechat.pay(payload)
            "alipay" -> alipay.pay(payload)
            else -> PaymentResult(
                success = false,
                message = localize("不支持的支付渠道")
            )
        }
    }
}
