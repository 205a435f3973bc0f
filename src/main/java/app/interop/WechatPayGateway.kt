/*
 * Launches a WeChat app payment from a JSON parameter string and waits for its outcome. It lazily
 * creates and registers the shared API object in WxApiHolder and checks that WeChat is installed.
 * It then maps the parsed JSON onto a PayReq and sends it. Finally it suspends until a result is
 * emitted on WechatPayResultBus or two minutes pass.
 */
package app.interop

import app.i18n.localize
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.quarero.BabyApplication
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 微信支付渠道处理类
 *
 * 接收后端返回的微信手机支付参数 [value]（JSON 字符串），
 * 解析后调起微信 SDK 支付，并通过 [WechatPayResultBus] 等待回调结果。
 */
class WechatPayGateway : ValueFetcher {
    /**
     * 后端返回的微信 App 支付参数（由 JSON 字符串解析而来）。
     */
    data class WechatAppPayPayload constructor(
        @SerializedName("appid") val appId: String = "",
        @SerializedName("partnerid") val partnerId: String = "",
        @SerializedName("prepayid") val prepayId: String = "",
        @SerializedName("package") val packageValue: String = "",
        @SerializedName("noncestr") val nonceStr: String = "",
        @SerializedName("timestamp") val timestamp: String = "",
        @SerializedName("sign") val sign: String = "",
        @SerializedName("signType") val signType: String = "RSA",
    )

    override suspend fun pay(value: String): PaymentResult {

        // 1. 校验支付参数
        if (value.isBlank()) {
            return PaymentResult(
                success = false,
                message = localize("微信支付参数为空")
            )
        }

        // 2. 获取应用上下文
        val context = BabyApplication.instance!!

        // 3. 初始化微信 API（懒加载）
        if (WxApiHolder.api == null) {
            val appId = "????AppId"
            if (!appId.isBlank() && !appId.isBlank()) {
                val api = WXAPIFactory.createWXAPI(context.applicationContext, appId, true)
                api.registerApp(appId)
                // Stored only after registration, so later calls reuse the registered API; if
                // creation is skipped, api stays null and the next step returns the
                // not-initialised failure.
                WxApiHolder.api = api
            }
        }

        // 4. 校验 SDK 和微信安装状态
        val api = WxApiHolder.api
            ?: return PaymentResult(
                success = false,
                message = localize("微信 SDK 未初始化")
            )

        if (!api.isWXAppInstalled) {
            return PaymentResult(
                success = false,
                message = localize("未安装微信")
            )
        }

        // 5. 解析后端返回的微信支付参数
        val payload = try {
            Gson().fromJson(value, WechatAppPayPayload::class.java)
        } catch (_: Throwable) {
            // Malformed JSON becomes null here and falls through to the parse-failure result, as
            // does a literal "null" body, for which Gson returns null.
            null
        } ?: return PaymentResult(
            success = false,
            message = localize("微信支付参数解析失败")
        )

        // 6. 构建微信支付请求并调起微信支付
        val req = PayReq().apply {
            // Values are copied unchanged; the request carries the backend's sign rather than
            // computing one here.
            this.appId = payload.appId
            this.partnerId = payload.partnerId
            this.prepayId = payload.prepayId
            this.packageValue = payload.packageValue
            this.nonceStr = payload.nonceStr
            this.timeStamp = payload.timestamp
            this.sign = payload.sign
            this.signType = payload.signType
        }

        /**
         * Clearing replayed events before sending ensures first() below cannot pick up a result
         * left over from an earlier payment.
         */
        WechatPayResultBus.eventChannel.resetReplayCache()
        /**
         * False means WeChat was not launched, so no callback will come and waiting would only run
         * into the timeout.
         */
        if (!api.sendReq(req)) {
            return PaymentResult(
                success = false,
                message = localize("微信支付调起失败")
            )
        }

        // 7. 通过事件总线等待微信支付回调结果（最长等待 2 分钟）
        return withTimeoutOrNull(120_000L) {
            val result = WechatPayResultBus.eventChannel.first()
            // Cleared again after consuming, so this result is not replayed into the next
            // payment's wait.
            WechatPayResultBus.eventChannel.resetReplayCache()
            result
        } ?: PaymentResult(
            success = false,
            message = localize("微信支付超时")
        )
    }
}
