/*
 * Holds the policy update section body, one localized paragraph with no bullets.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.runtime.Composable

object PolicyUpdateLambda {

    val instance: @Composable () -> Unit = {
        PolicyContent(localize("我们保留修改本隐私政策的权利。如有重大变更，我们将通过App内通知或网站公告的方式通知您。"))
    }
}
