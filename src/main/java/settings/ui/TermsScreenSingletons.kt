/*
 * Renders a scrollable terms-of-service screen from composable lambdas held in one object. The
 * top-level content lambda takes the caller's padding. It then lays out a title, a date line and
 * eleven numbered sections in a fixed order, handing each section a body lambda declared further
 * down. Each body lambda emits subsection headings, paragraphs and bullets, and all of their text
 * passes through localize. The only state involved is the scroll position remembered inside the
 * content lambda.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import app.compose.SpacerHelper
import app.theme.AppColors

/**
 * The content lambda is declared before the body lambdas it uses. This works because its body
 * reads those properties only when it is composed, after the whole object has been initialized.
 */
object TermsScreenSingletons {
    /**
     * The caller's padding is applied outside the scroll modifier, so content never scrolls under
     * the surrounding bars. The 20 dp padding is applied inside the scroll modifier, so it scrolls
     * along with the text. Swapping the two would change which region scrolls. rememberScrollState
     * keeps the scroll offset across recompositions.
     */
    val termsContentLambda: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues).verticalScroll(rememberScrollState()).padding(20.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The heading uses headlineMedium with an explicit bold weight, which overrides
            // whatever weight the theme style carries.
            Text(localize("用户服务协议"), style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
            // The helper places a spacer of the given height and hands the label back
            Text(
                SpacerHelper.spacerWithLabel(8, Modifier, "更新日期：2026年2月7日\n生效日期：2026年2月7日"),
                color = AppColors.textSecondary,
                style = MaterialTheme.typography.bodySmall
            )
            // The 24 here sets the gap between the date line and the first section. The string
            // handed back becomes that section's title, without a localize call.
            TermsSection(SpacerHelper.spacerWithLabel(24, Modifier, "一、服务说明"), serviceOverviewLambda)
            // Section order here fixes the numbering users see. Each body's subsection prefixes,
            // such as 2.x under section two, must match the number in its section title.
            TermsSection(localize("二、账号注册与使用"), registrationLambda)
            TermsSection(localize("三、声音克隆服务"), voiceRecordingLambda)
            TermsSection(localize("四、知识产权"), platformRightsLambda)
            TermsSection(localize("五、费用与支付"), freeUseLambda)
            TermsSection(localize("六、免责声明"), serviceInterruptionLambda)
            TermsSection(localize("七、隐私保护"), privacyLambda)
            TermsSection(localize("八、儿童保护"), guardianLambda)
            TermsSection(localize("九、协议变更"), agreementChangeLambda)
            TermsSection(localize("十、争议解决"), disputeResolutionLambda)
            TermsSection(localize("十一、联系我们"), contactInfoLambda)
            // This leaves 40 dp of trailing space so the last bullets can scroll clear of the
            // bottom edge.
            Spacer(Modifier.height(40.dp))
        }
    }

    /**
     * This body has three subsections. The first and third open with a paragraph, and the first
     * and second list bullets.
     */
    val serviceOverviewLambda: @Composable () -> Unit = {
        TermsSubSection(localize("1.1 服务内容"))
        TermsContent(localize("生声念念为您提供以下服务："))
        TermsBullet(localize("声音克隆：录制并克隆您的声音，生成专属AI语音模型"))
        TermsBullet(localize("故事生成：使用您的声音合成儿童故事音频"))
        TermsBullet(localize("故事播放：在线播放、下载故事音频"))
        TermsBullet(localize("内容推荐：根据您的偏好推荐故事"))
        TermsSubSection(localize("1.2 服务特点"))
        TermsBullet(localize("个性化：每个用户的声音模型独立，不会混用"))
        TermsBullet(localize("安全性：语音数据加密存储，仅您本人可访问"))
        TermsBullet(localize("适龄内容：所有故事面向3-12岁儿童，内容健康向上"))
        TermsSubSection(localize("1.3 服务范围"))
        TermsContent(localize("本服务目前仅在中国大陆地区提供，需遵守中华人民共和国法律法规。"))
    }

    /**
     * This body covers registration requirements, account safety and account deletion. The
     * deletion part is a paragraph followed by bullets describing the effects.
     */
    val registrationLambda: @Composable () -> Unit = {
        TermsSubSection(localize("2.1 注册要求"))
        TermsBullet(localize("您需年满18周岁，具有完全民事行为能力"))
        TermsBullet(localize("使用真实有效的手机号注册"))
        TermsBullet(localize("一个手机号仅可注册一个账号"))
        TermsSubSection(localize("2.2 账号安全"))
        TermsContent(localize("您应妥善保管账号密码，不得转让、出借、出售账号"))
        TermsContent(localize("如发现账号被盗用，请立即联系客服"))
        TermsContent(localize("因您保管不善导致的损失，我们不承担责任"))
        TermsSubSection(localize("2.3 账号注销"))
        TermsContent(localize("您可随时申请注销账号，注销后："))
        TermsBullet(localize("所有个人数据将被删除（15个工作日内）"))
        TermsBullet(localize("无法恢复已删除的数据"))
        TermsBullet(localize("未使用的付费权益将作废"))
    }

    /**
     * A paragraph introduces the list of user guarantees, which are shown as bullets under 3.2.
     */
    val voiceRecordingLambda: @Composable () -> Unit = {
        TermsSubSection(localize("3.1 声音录制"))
        TermsContent(localize("您需录制3-10分钟的清晰语音样本。建议在安静环境录制，以获得最佳效果。录制内容应为标准普通话朗读。"))
        TermsSubSection(localize("3.2 声音使用"))
        TermsContent(localize("您保证："))
        TermsBullet(localize("录制的声音是您本人的声音，不是他人的"))
        TermsBullet(localize("未经他人同意，不得录制或使用他人声音"))
        TermsBullet(localize("不将克隆的声音用于违法、欺诈、侵权等行为"))
        TermsSubSection(localize("3.3 声音质量"))
        TermsContent(localize("声音克隆效果受录音质量、说话习惯等因素影响。我们不保证克隆声音100%还原原声。如对效果不满意，您可重新录制或联系客服优化。"))
    }

    /**
     * Platform-owned items are listed as bullets, while user content gets a single paragraph.
     */
    val platformRightsLambda: @Composable () -> Unit = {
        TermsSubSection(localize("4.1 平台权利"))
        TermsContent(localize("本平台的以下内容归我们所有："))
        TermsBullet(localize("App软件、技术、源代码"))
        TermsBullet(localize("品牌、商标、LOGO"))
        TermsBullet(localize("平台提供的故事文本、配乐"))
        TermsSubSection(localize("4.2 用户内容"))
        TermsContent(localize("您录制的声音归您所有。您使用AI生成的故事，用于个人用途，不得将生成内容用于商业目的。"))
    }

    /**
     * This section has no subsections and shows a single paragraph, as do sections seven, nine and
     * ten.
     */
    val freeUseLambda: @Composable () -> Unit = {
        TermsContent(localize("基础功能免费使用。高级功能可能需要付费，付费前会明确告知价格。付费后不支持退款（虚拟商品特性）。"))
    }

    /**
     * Both subsections open with a paragraph, and only 6.1 follows it with bullets.
     */
    val serviceInterruptionLambda: @Composable () -> Unit = {
        TermsSubSection(localize("6.1 服务中断"))
        TermsContent(localize("以下情况导致的服务中断，我们不承担责任："))
        TermsBullet(localize("不可抗力（地震、台风等）"))
        TermsBullet(localize("网络运营商故障"))
        TermsBullet(localize("您设备或网络问题"))
        TermsBullet(localize("定期维护（会提前通知）"))
        TermsSubSection(localize("6.2 内容责任"))
        TermsContent(localize("AI生成的内容可能存在偏差。故事内容仅供参考，不构成建议。因使用内容产生的后果，我们不承担责任。"))
    }

    val privacyLambda: @Composable () -> Unit = {
        TermsContent(localize("您的个人信息和语音数据保护请参见《隐私政策》。重点承诺：您的声音仅属于您，不会被共享或用于其他用途。所有数据加密存储，严格访问控制。您可随时删除数据。"))
    }

    /**
     * Each subsection holds a single paragraph with no bullets.
     */
    val guardianLambda: @Composable () -> Unit = {
        TermsSubSection(localize("8.1 监护人责任"))
        TermsContent(localize("本App需在监护人陪同下使用。监护人应监督儿童使用时长和内容选择。定期检查儿童使用记录。"))
        TermsSubSection(localize("8.2 内容审核"))
        TermsContent(localize("所有故事经过人工+AI双重审核。过滤暴力、恐怖、低俗内容。如发现不当内容，请立即举报。"))
    }

    val agreementChangeLambda: @Composable () -> Unit = {
        TermsContent(localize("我们可能适时修订本协议，变更后会通过App内公告、推送通知、短信或邮件的方式通知您。协议变更后，您继续使用服务即视为同意新协议。"))
    }

    val disputeResolutionLambda: @Composable () -> Unit = {
        TermsContent(localize("本协议适用中华人民共和国法律。双方应友好协商解决；协商不成的，提交至我们所在地有管辖权的人民法院诉讼解决。"))
    }

    /**
     * This is the last section and the only one made entirely of bullets, with no heading or
     * paragraph.
     */
    val contactInfoLambda: @Composable () -> Unit = {
        TermsBullet(localize("客服邮箱：support@service.example"))
        TermsBullet(localize("工作时间：周一至周五 9:00-18:00"))
    }
}
