/*
 * Holds fixed composable lambdas for the feedback screen's static texts: the description hint, the
 * contact-field label, the confirm button label, and the success dialog's title and message. Each
 * reads its string through localize and its color from AppColors. Because they are vals of an
 * object, each lambda is created once and the same instance is reused wherever it is passed.
 */
package feedback

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** FeedbackScreen 中使用的 Composable 单例 */
object FeedbackScreenComposables {

        /** 问题描述提示文字 */

    val hintTextLambda: @Composable () -> Unit =         {
            Text(
                text = localize("请详细描述您遇到的问题或建议..."),
                color = AppColors.textSecondary,
                fontSize = 14.sp
            )
        } /** 联系方式提示文字 */

    val emailPhoneLabelLambda: @Composable () -> Unit =         {
            Text(
                text = localize("邮箱或手机号"),
                color = AppColors.textSecondary,
                fontSize = 14.sp
            )
        } /** “好的”按钮文字 */

    /**
     * Typed with a RowScope receiver so it fits a button's content slot, unlike the plain () ->
     * Unit lambdas beside it.
     */
    val goodButtonLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = localize("好的"),
                color = AppColors.primary,
                fontWeight = FontWeight.Bold
            )
        } /** 提交成功标题 */

    val submitSuccessLambda: @Composable () -> Unit =         {
            Text(
                text = localize("提交成功"),
                color = AppColors.success,
                fontWeight = FontWeight.Bold
            )
        } /** 感谢反馈提示 */

    val thanksMessageLambda: @Composable () -> Unit =         {
            Text(
                text = localize("感谢您的反馈，我们会尽快处理！"),
                color = AppColors.textSecondary,

            )
        }
}
