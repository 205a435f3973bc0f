/*
 * Holds three ready-made composable lambdas for the redeem screen: an input-card header, an
 * example-code hint and a tips card. Two are ColumnScope extensions, so they can only be invoked
 * where a ColumnScope receiver exists, such as a card's content slot. The example lambda takes no
 * receiver. Each displayed string goes through localize, and colors come from AppColors.
 */
package profile

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Redeem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** 体验码兑换页面中各卡片使用的可组合内容。 */
object RedeemScreenLambdas {
    /**
     * Nests its own full-width Column with 16 dp padding inside the caller's ColumnScope, so the 8
     * dp spacing applies only between the header row and the description line.
     */
    val inputCardLambda: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Vertical centering lines the icon up with the middle of the title text.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription marks the icon as decorative, leaving the title beside
                // it to carry the meaning.
                Icon(
                    imageVector = Icons.Filled.Redeem,
                    contentDescription = null,
                    tint = AppColors.iconTint,
                )
                // The Row has no spacing of its own, so this 8 dp start padding is what separates
                // the title from the icon.
                Text(
                    localize("输入体验码，解锁体验权益"),
                    modifier = Modifier.padding(start = 8.dp),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            Text(
                localize("体验码可能包含：故事币奖励、会员体验天数"),
                color = AppColors.bodyColor,
                fontSize = 13.sp,
            )
        }
    }

    val exampleCodeLambda: @Composable () -> Unit = {
        Text(
            localize("例如：ABCD-XXXX-2026"),
            color = AppColors.bodyColor,
        )
    }

    /**
     * Uses the same outer layout as the input card, but with 6 dp spacing between the heading and
     * the three numbered lines.
     */
    val tipsCardLambda: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                localize("小提示"),
                color = AppColors.titleColor,
                fontWeight = FontWeight.Bold,
            )
            // The color is read once and reused for all three tip lines.
            val bodyColor = AppColors.bodyColor
            Text(
                localize("1. 体验码仅可兑换一次"),
                color = bodyColor,
                fontSize = 13.sp,
            )
            Text(
                localize("2. 若已是会员，体验天数可能不叠加"),
                color = bodyColor,
                fontSize = 13.sp,
            )
            Text(
                localize("3. 兑换成功后权益会自动到账"),
                color = bodyColor,
                fontSize = 13.sp,
            )
        }
    }
}
