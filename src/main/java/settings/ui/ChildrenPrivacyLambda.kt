package settings.ui

import androidx.compose.runtime.Composable
import strings.StringResources

object ChildrenPrivacyLambda {

    /**
     * Intro line then three bullets. The ages stated here appear as literal text inside the
     * strings, so changing any age means editing those strings.
     */
    val instance: @Composable () -> Unit = {
        PolicyContent(StringResources.localized("我们的服务主要面向3-12岁儿童及其家长。我们特别注意保护儿童隐私："))
        PolicyBullet(StringResources.localized("我们不会故意收集14岁以下儿童的个人信息"))
        PolicyBullet(StringResources.localized("家长需要为未满18周岁的被监护人使用服务"))
        PolicyBullet(StringResources.localized("如发现儿童信息被不当收集，我们会立即删除"))
    }
}
