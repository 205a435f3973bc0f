/*
 * Holds the children's privacy section body: a lead paragraph through PolicyContent, then three
 * bullets, each string passed through localize.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.runtime.Composable

object ChildrenPrivacyLambda {

    val instance: @Composable () -> Unit = {
        PolicyContent(localize("我们的服务主要面向3-12岁儿童及其家长。我们特别注意保护儿童隐私："))
        PolicyBullet(localize("我们不会故意收集14岁以下儿童的个人信息"))
        PolicyBullet(localize("家长需要为未满18周岁的被监护人使用服务"))
        PolicyBullet(localize("如发现儿童信息被不当收集，我们会立即删除"))
    }
}
