/*
 * Holds the information sharing section body: a localized lead paragraph, then four localized
 * bullets naming the cases in which data may be shared.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.runtime.Composable

object InfoSharingLambda {

    val instance: @Composable () -> Unit = {
        PolicyContent(localize("我们不会出售您的个人信息。在以下情况下，我们可能共享您的信息："))
        PolicyBullet(localize("经您明确同意后"))
        PolicyBullet(localize("为提供您要求的服务而必须共享时"))
        PolicyBullet(localize("法律法规要求或政府机关依法查询时"))
        PolicyBullet(localize("为保护我们或他人的合法权益时"))
    }
}
