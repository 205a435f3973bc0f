package settings.ui

import androidx.compose.runtime.Composable
import strings.StringResources

object InfoUsageLambda {

    /**
     * Intro line followed by six bullets of purposes. Bullet order is the order shown on screen,
     * so reordering these calls changes the rendered list.
     */
    val instance: @Composable () -> Unit = {
        PolicyContent(StringResources.localized("我们收集的信息用于以下目的："))
        PolicyBullet(StringResources.localized("提供、维护和改进我们的服务"))
        PolicyBullet(StringResources.localized("处理您的注册和账号管理"))
        PolicyBullet(StringResources.localized("声音克隆和故事生成功能"))
        PolicyBullet(StringResources.localized("个性化内容推荐"))
        PolicyBullet(StringResources.localized("用户体验分析和优化"))
        PolicyBullet(StringResources.localized("安全防护和欺诈检测"))
    }
}
