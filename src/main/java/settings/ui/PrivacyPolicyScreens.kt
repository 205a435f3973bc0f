/*
 * Builds a static, scrollable privacy policy page from three small composables. PolicySection
 * draws a titled group, and PolicyContent and PolicyBullet draw plain and bulleted paragraphs in
 * the secondary text color. PrivacyPolicyScreen nests them in a fixed order inside a scrolling
 * column under a page scaffold with a back action.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.SecondaryPageScaffold
import app.theme.AppColors

@Composable
fun PrivacyPolicyScreen(onNavigateBack: () -> Unit) {
    // The scaffold's padding is applied before verticalScroll, so the scroll area stays inside the
    // scaffold's insets. The later 8dp vertical padding sits inside the scrolled content and
    // scrolls with it. Only the page title goes through localize; the section texts are literal
    // strings.
    SecondaryPageScaffold(title = localize("隐私政策"), onBackClick = onNavigateBack) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(vertical = 8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Sections appear top to bottom in call order, and each lambda's children stack under
            // that section's title.
            PolicySection(title = "一、信息收集") {
                PolicyContent(text = "我们收集的信息：")
                PolicyBullet(text = "手机号：用于账户注册和登录验证")
                PolicyBullet(text = "昵称：用于个性化用户体验")
                PolicyBullet(text = "使用记录：播放历史、收藏夹、听力时长等脱敏统计数据")
                PolicyBullet(text = "设备信息：设备型号、操作系统版本等，用于 App 兼容性优化")
                PolicyBullet(text = "日志信息：App 崩溃日志、异常报错信息")
                // A 4dp gap separates the bullet list from the closing sentence.
                Spacer(modifier = Modifier.height(4.dp))
                PolicyContent(text = "我们仅收集实现服务功能所必需的信息，严格遵循最小化原则。")
            }

            PolicySection(title = "二、信息使用") {
                PolicyBullet(text = "账户管理与身份验证")
                PolicyBullet(text = "提供个性化的内容推荐与历史记录管理")
                PolicyBullet(text = "App 功能优化与性能改进")
                PolicyBullet(text = "安全防护与异常行为检测")
                PolicyBullet(text = "发送与服务相关的重要通知（如密码重置验证码）")
            }

            PolicySection(title = "三、信息存储与保护") {
                PolicyBullet(text = "存储期限：您的个人信息将在账户存续期间保留，若您注销账户，我们将在 30 天内删除相关数据。")
                Spacer(modifier = Modifier.height(4.dp))
                PolicyContent(text = "安全措施：")
                PolicyBullet(text = "采用加密传输协议保护数据传输安全")
                PolicyBullet(text = "服务端数据加密存储")
                PolicyBullet(text = "访问权限管理，仅授权人员可接触数据")
                PolicyBullet(text = "定期安全审计与漏洞修复")
            }

            PolicySection(title = "四、信息共享") {
                PolicyBullet(text = "我们不会向第三方出售、出租或交易您的个人信息。")
                PolicyBullet(text = "以下情况除外：获得您的明确同意；遵循法律法规要求或政府部门合法要求；为维护社会公共利益；与第三方合作伙伴合作提供服务时，我们会要求其采取同等安全保护措施并严格保密。")
            }

            PolicySection(title = "五、您的权利") {
                PolicyContent(text = "根据相关法律法规，您享有以下权利：")
                PolicyBullet(text = "访问权：查阅您的个人信息")
                PolicyBullet(text = "更正权：修改不准确的个人信息")
                PolicyBullet(text = "删除权：删除您的账户及相关数据")
                PolicyBullet(text = "撤回同意权：在任何时候撤回您授予的个人信息处理同意")
                Spacer(modifier = Modifier.height(4.dp))
                PolicyContent(text = "您可以通过以下方式行使您的权利：")
                PolicyBullet(text = "在 App 内的个人中心查看和管理您的信息")
                PolicyBullet(text = "联系我们的客服")
                PolicyBullet(text = "运用识别问题的服务器")
            }

            PolicySection(title = "六、Cookie 与追踪技术") {
                PolicyBullet(text = "我们可能使用分析工具收集 App 使用数据以改进服务。")
                PolicyBullet(text = "这些数据不会识别您的个人身份。")
                PolicyBullet(text = "您可以在设备设置中调整追踪偏好。")
            }

            PolicySection(title = "七、未成年人保护") {
                PolicyBullet(text = "我们的服务不面向 16 岁以下未成年人，也不会主动收集不满 16 岁的个人信息。")
                PolicyBullet(text = "若发现未经监护人同意收集了未成年人信息，我们将及时删除。")
            }

            PolicySection(title = "八、政策更新") {
                PolicyBullet(text = "我们可能会不时更新隐私政策，更新后的政策将在本页面公布。")
                PolicyBullet(text = "重大变更时，我们会通过 App 内通知或邮件等方式提醒您。")
            }

            PolicySection(title = "九、联系我们") {
                PolicyContent(text = "如果您对隐私政策有任何疑问或建议，欢迎联系我们：")
                PolicyContent(text = "")
                PolicyContent(text = "App 名称：点心音乐")
                PolicyBullet(text = "运营公司：示例公司")
            }

            // The extra 32dp at the end keeps the last section from sitting flush with the bottom
            // when the page is scrolled fully down.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * Each section pads 12dp above and below, so two adjacent sections end up 24dp apart (12 + 12).
 */
@Composable
fun PolicySection(title: String, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.padding(vertical = 12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
            color = AppColors.textPrimary
        )
        Spacer(modifier = Modifier.height(8.dp))
        // content runs inside this Column, so whatever it emits stacks vertically below the title
        // and the 8dp gap, aligned to the start.
        content()
    }
}

/**
 * Draws a plain paragraph in bodyMedium and the secondary text color, with lineHeight set
 * explicitly to the style's own value.
 */
@Composable
fun PolicyContent(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodyMedium,
        lineHeight = MaterialTheme.typography.bodyMedium.lineHeight,
        color = AppColors.textSecondary
    )
}

@Composable
fun PolicyBullet(text: String) {
    // The 2dp vertical padding on each bullet gives 4dp between consecutive bullets (2 + 2), and
    // 2dp next to a PolicyContent line.
    Column(
        modifier = Modifier.padding(vertical = 2.dp, horizontal = 0.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The bullet mark is part of the same string, so wrapped lines restart at the left edge
        // rather than under the text after the mark.
        Text(
            text = "• $text",
            style = MaterialTheme.typography.bodyMedium,
            lineHeight = MaterialTheme.typography.bodyMedium.lineHeight,
            color = AppColors.textSecondary
        )
    }
}
