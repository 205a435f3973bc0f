/*
 * Holds the information usage section body: a localized lead paragraph, then six localized
 * bullets, each naming one purpose for the collected data.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.runtime.Composable

object InfoUsageLambda {

    val instance: @Composable () -> Unit = {
        PolicyContent(localize("我们收集的信息用于以下目的："))
        PolicyBullet(localize("提供、维护和改进我们的服务"))
        PolicyBullet(localize("处理您的注册和账号管理"))
        PolicyBullet(localize("声音克隆和故事生成功能"))
        PolicyBullet(localize("个性化内容推荐"))
        PolicyBullet(localize("用户体验分析和优化"))
        PolicyBullet(localize("安全防护和欺诈检测"))
    }
}
