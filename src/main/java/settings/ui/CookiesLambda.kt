/*
 * Holds the cookies section body, a single localized paragraph with no bullets.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.runtime.Composable

object CookiesLambda {

    val instance: @Composable () -> Unit = {
        PolicyContent(localize("我们使用Cookies和类似技术来改善用户体验，收集匿名使用统计数据。您可以通过浏览器设置禁用Cookies。"))
    }
}
