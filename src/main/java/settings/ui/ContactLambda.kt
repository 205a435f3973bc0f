package settings.ui

import androidx.compose.runtime.Composable
import strings.StringResources

object ContactLambda {

    /**
     * Intro line then two bullets for contact channels. The contact values are embedded inside the
     * localized strings.
     */
    val instance: @Composable () -> Unit = {
        PolicyContent(StringResources.localized("如您对本隐私政策有任何疑问，请联系我们："))
        PolicyBullet(StringResources.localized("邮箱：contact@mail.example"))
        PolicyBullet(StringResources.localized("网站：www.storyapp.example"))
    }
}
