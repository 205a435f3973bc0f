/*
 * Holds the contact section body: one localized paragraph, then two localized bullets listing the
 * contact channels.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.runtime.Composable

object ContactLambda {

    val instance: @Composable () -> Unit = {
        PolicyContent(localize("如您对本隐私政策有任何疑问，请联系我们："))
        PolicyBullet(localize("邮箱：contact@mail.example"))
        PolicyBullet(localize("网站：www.storyapp.example"))
    }
}
