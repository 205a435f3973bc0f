/*
 * Builds the body of a card with a bold heading, a long multi-paragraph text and a clickable
 * toggle label, all tied to one shared expanded state. When collapsed, the long text is capped at
 * 6 lines. When expanded, Int.MAX_VALUE removes the cap. Both the cap and the toggle label read
 * expanded.value, so they recompose together whenever that state changes.
 */
package app.feature.story

import app.i18n.localize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * 组合函数内容 Lambda
 */
internal class StoryHubCardContent(
    private val expanded: androidx.compose.runtime.MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.layout.ColumnScope) {
        with(scope) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = localize("你好，我是晨光故事创始人，也是一个爸爸。"),
                    color = AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                // The paragraph breaks are literal newlines inside the concatenated string, so the
                // whole text goes to localize as one string.
                Text(
                    text = localize(
                        "做这个产品的起点，其实是很个人的。\n\n" +
                            "我经常出差，孩子最黏人的时间往往正好是我不在家的时候。" +
                            "后来我发现，他并不需要多复杂的玩具，他只是想听一段熟悉的声音。\n\n" +
                            "我们想做的，不只是一个功能 App，" +
                            "我们更想把家人的声音，变成孩子成长里可以反复回听的温暖记忆。"
                    ),
                    color = AppColors.textSecondary,
                    fontSize = 14.sp,
                    lineHeight = 22.sp,
                    maxLines = if (expanded.value) Int.MAX_VALUE else 6
                )
                // The clickable modifier sits on the Text itself, so the tap area is only the
                // label's bounds. ToggleStateAction receives the same MutableState that the line
                // cap reads.
                Text(
                    text = localize(if (expanded.value) "收起" else "展开全文"),
                    color = AppColors.accent,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.clickable(onClick = ToggleStateAction(expanded))
                )
            }
        }
    }
}
