/*
 * Draws a full-screen onboarding consent dialog: a gradient backdrop with a white rounded card
 * pushed toward the bottom. The card holds an icon, a title, a fixed-height scrollable agreement
 * text, two link buttons and accept/reject buttons. The only state the screen keeps is the scroll
 * position of the agreement text. Every user choice goes back out through the four callbacks, so
 * the caller decides what accepting, rejecting or opening a link does. The two link callbacks
 * default to shared do-nothing objects, so omitting them gives buttons that respond to taps but
 * trigger nothing.
 */
package app.ui.onboarding

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.SpacerHelper
import app.theme.AppColors

/**
 * onAccept and onReject have no defaults and must be supplied; the two link handlers may be left
 * out.
 */
@Composable
fun PrivacyAgreementScreen(
    onAccept: () -> Unit,
    onReject: () -> Unit,
    onUserAgreementClick: () -> Unit = NoOpFirstAction,
    onPrivacyPolicyClick: () -> Unit = NoOpSecondAction
) {
    // Remembered so the reading position survives recomposition; it is attached only to the 200dp
    // agreement column below.
    val scrollState = rememberScrollState()
    
    // 详细的隐私协议内容
    val fullAgreementText = localize("欢迎使用「生声念念」！在您开始这段温暖的声音旅程之前，请您务必仔细阅读并理解《用户协议》和《隐私政策》。\n\n我们要向您特别说明的是：\n1. 为了提供声音克隆服务，我们会收集您的语音数据。这些数据仅用于生成您的专属 AI 模型，绝不会用于其他目的。\n2. 我们高度安全地存储您的个人信息，并采取多重加密保护措施。\n3. 您可以随时在 App 中管理或删除您的声音模型和孩子档案。\n4. 我们使用第三方服务（如阿里云）进行基础的短信验证和存储服务。\n\n如果您点击「同意」，即表示您已阅读并同意上述协议。我们将严格按照协议内容为您提供服务。")

    // The vertical gradient runs top to bottom from the primary colour at 10% alpha, through a
    // lavender at 5%, to white.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        AppColors.primary.copy(alpha = 0.1f),
                        Color(0xFFB7B2FF).copy(alpha = 0.05f),
                        Color.White
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // 底部弹窗卡片
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 60.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weighted spacer takes whatever height the card and the 60dp bottom padding leave
            // over, which pushes the card to the lower part of the screen.
            Spacer(modifier = Modifier.weight(1f))
            
            // Modifier order matters here. The first 30dp padding is an outer margin, the white
            // rounded background is drawn only inside it, and the second 30dp padding insets the
            // content. Swapping the first two would paint the margin white too.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp)
                    .background(Color.White, RoundedCornerShape(32.dp))
                    .padding(30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Hand icon
                Box(
                    modifier = Modifier
                        .size(80.dp)
                        .background(AppColors.primary.copy(alpha = 0.1f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The emoji is centred in the 80dp tinted circle.
                    Text(
                        text = "✋",
                        fontSize = 32.sp
                    )
                }

                // 间距后返回标题文字
                val title = SpacerHelper.spacerWithLabel(24f, Modifier, label = "服务协议与隐私保护")
                // The title string is the value returned by the helper call above, not a literal.
                Text(
                    text = title,
                    color = Color(0xFF2D2A26),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                // This 24f helper call mirrors the one before the title and separates the title
                // from the agreement body.
                SpacerHelper.spacer(24f, Modifier)

                // 可滚动的协议内容
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Inside the fixed 200dp scrolling window, text longer than the box scrolls
                    // instead of pushing the buttons down. With a 22sp line height, about 200 / 22
                    // ≈ 9 lines show at once at default font scale.
                    Text(
                        text = fullAgreementText,
                        fontSize = 14.sp,
                        color = Color(0xFF858079),
                        lineHeight = 22.sp
                    )
                }

                // The 24dp gap separates the agreement text from the link buttons.
                Spacer(modifier = Modifier.height(24.dp))

                // 链接按钮行
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Both link buttons use weight(1f), so they split the row equally after the
                    // 16dp gap. For example, a 300dp-wide row gives (300 − 16) / 2 = 142dp each.
                    OutlinedButton(
                        onClick = onUserAgreementClick,
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = AppColors.primary
                        ),
                        border = ButtonDefaults.outlinedButtonBorder.copy(
                            brush = SolidColor(AppColors.primary.copy(alpha = 0.3f))
                        ),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
                    ) {
                        // The button labels are fixed strings and, unlike the agreement body, are
                        // not passed through localize.
                        Text(
                            text = "用户协议",
                            fontSize = 12.sp,
                            color = AppColors.primary
                        )
                    }

                    // This button has the same styling as the one before it, but it calls
                    // onPrivacyPolicyClick.
                    OutlinedButton(
                        onClick = onPrivacyPolicyClick,
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = AppColors.primary
                        ),
                        border = ButtonDefaults.outlinedButtonBorder.copy(
                            brush = SolidColor(AppColors.primary.copy(alpha = 0.3f))
                        ),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
                    ) {
                        Text(
                            text = "隐私政策",
                            fontSize = 12.sp,
                            color = AppColors.primary
                        )
                    }
                }


                // The 24dp gap separates the link row from the accept/reject pair.
                Spacer(modifier = Modifier.height(24.dp))

                // The 12dp spacing is the only gap between the accept and reject buttons.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // 同意按钮
                    Button(
                        onClick = onAccept,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp),
                        shape = RoundedCornerShape(26.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.primary
                        )
                    ) {
                        // The 26dp corner radius set above is half of the 52dp height, so the
                        // accept button's ends are full semicircles.
                        Text(
                            text = "同意并继续",
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            color = Color.White
                        )
                    }

                    // Reject is a borderless text button, so it carries less visual weight than
                    // accept. Its 10dp bottom padding adds space below it inside the card.
                    TextButton(
                        onClick = onReject,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 10.dp)
                    ) {
                        // The reject label is plain black rather than the primary colour the other
                        // buttons use.
                        Text(
                            text = "不同意",
                            fontSize = 14.sp,
                            color = Color.Black
                        )
                    }
                }
            }
        }
    }
}
