/*
 * Holds the user rights section body: a localized lead paragraph, then five localized bullets, one
 * for each right listed.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.runtime.Composable

object UserRightsLambda {

    val instance: @Composable () -> Unit = {
        PolicyContent(localize("您对您的个人信息享有以下权利："))
        PolicyBullet(localize("访问权：您有权访问您的个人信息"))
        PolicyBullet(localize("更正权：您有权更正不准确的信息"))
        PolicyBullet(localize("删除权：您有权要求删除您的个人信息"))
        PolicyBullet(localize("导出权：您有权导出您的数据"))
        PolicyBullet(localize("注销权：您有权注销您的账号"))
    }
}
