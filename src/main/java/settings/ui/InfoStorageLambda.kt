/*
 * Holds the storage and protection section body: four localized bullets and, unlike every other
 * section lambda here, no lead paragraph.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.runtime.Composable

object InfoStorageLambda {

    val instance: @Composable () -> Unit = {
        PolicyBullet(localize("您的个人信息存储在阿里云服务器上，采用加密存储"))
        PolicyBullet(localize("声音数据仅用于生成您的专属语音模型，不会与第三方共享"))
        PolicyBullet(localize("我们采用行业领先的加密技术保护您的数据安全"))
        PolicyBullet(localize("您的数据存储于中国大陆地区，遵守中华人民共和国法律法规"))
    }
}
