/*
 * Forwards a no-argument click to the captured callback, passing the provider key "wechat".
 */
package app.subscription

import kotlin.jvm.internal.Lambda

/**
 * 选择微信
 */
internal class WechatPayClick(
    private val onProviderSelected: Function1<String, Unit>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onProviderSelected.invoke("wechat")
    }
}
