package com.quarero.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.i18n.localize
import app.interop.PaymentResult
import app.interop.WechatPayResultBus
import app.interop.WxApiHolder
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信支付结果回调页：微信把支付结果交给它，它发到 [WechatPayResultBus] 后关闭。
 * 支付是否到账仍以后端订单状态为准。
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WxApiHolder.api?.handleIntent(intent, this) ?: finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        WxApiHolder.api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WechatPayResultBus.eventChannel.tryEmit(
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> PaymentResult(success = true)
                    BaseResp.ErrCode.ERR_USER_CANCEL -> PaymentResult(success = false, message = localize("用户取消支付"))
                    else -> PaymentResult(success = false, message = resp.errStr ?: localize("支付失败"))
                }
            )
        }
        finish()
    }
}
