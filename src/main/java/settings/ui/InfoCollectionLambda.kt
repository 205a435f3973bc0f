/*
 * Holds the information collection section body: a localized lead paragraph, then four localized
 * bullets, one per category of collected data.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.runtime.Composable

object InfoCollectionLambda {

    val instance: @Composable () -> Unit = {
        PolicyContent(localize("我们可能收集以下类型的信息："))
        PolicyBullet(localize("个人信息：包括姓名、手机号码、邮箱地址等您注册时提供的信息"))
        PolicyBullet(localize("声音数据：您录制的声音样本，用于声音克隆功能"))
        PolicyBullet(localize("使用数据：您使用我们服务时的操作记录、播放历史等"))
        PolicyBullet(localize("设备信息：设备型号、操作系统版本、浏览器类型等"))
    }
}
