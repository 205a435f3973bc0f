/*
 * Turns an order string into a payment outcome. It rejects blank input and requires a current
 * Activity. It then runs the blocking SDK pay call on the IO dispatcher and maps the returned
 * resultStatus code to a PaymentResult.
 */
package app.interop

import app.i18n.localize
import app.preferences.CurrentActivityHolder
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 支付宝支付渠道处理类
 *
 * 接收后端返回的支付宝订单字符串 [value]，
 * 调用支付宝 SDK 调起支付，并返回支付结果。
 */
class AlipayGateway : ValueFetcher {
    override suspend fun pay(value: String): PaymentResult {
        // 1. 校验订单参数
        if (value.isBlank()) {
            return PaymentResult(
                success = false,
                message = localize("支付宝订单参数为空")
            )
        }

        // 2. 获取当前页面 Activity（支付宝 SDK 调起支付需要）
        val activity = CurrentActivityHolder.currentActivity?.get()
        // The reference may be absent or already cleared; either case gives null and stops here
        // before the SDK is touched.
        if (activity == null) {
            return PaymentResult(
                success = false,
                message = localize("无法获取当前页面")
            )
        }

        // 3. 调用阻塞式支付 API（在子线程中执行）
        val payResult = withContext(Dispatchers.IO) {
            val payTask = PayTask(activity)
            // payV2 blocks until the payment flow finishes and returns a map of string fields;
            // true asks the SDK to show its loading indicator.
            payTask.payV2(value, true)
        }

        // 4. 解析支付结果
        val resultStatus = payResult["resultStatus"]
        // Status 8000 still reports success = true, so callers treat an unconfirmed order as paid
        // and only see the message as a hint.
        return when (resultStatus) {
            // 支付成功
            "9000" -> PaymentResult(success = true)
            // 支付处理中（订单已提交但状态未明）
            "8000" -> PaymentResult(
                success = true,
                message = localize("支付处理中")
            )
            // 用户取消
            "6001" -> PaymentResult(
                success = false,
                message = localize("用户取消支付")
            )
            // 支付失败（或其他异常状态）
            else -> PaymentResult(
                success = false,
                message = payResult["memo"] ?: localize("支付失败")
            )
        }
    }
}
