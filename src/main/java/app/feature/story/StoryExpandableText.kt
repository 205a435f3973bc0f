/*
 * Shows a feature's body text limited to eight lines, with a tappable label below it that expands
 * or collapses the text. The expanded flag is a MutableState passed in by the caller, so the
 * caller owns it. Flipping the flag recomposes both texts.
 */
package app.feature.story

import app.i18n.localize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

private class StoryExpandableText(
    private val content: FeatureContent,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // When expanded, Int.MAX_VALUE lifts the line cap; when collapsed, the body is cut at 8
        // lines.
        Text(
            text = content.body,
            color = AppColors.textPrimary,
            fontSize = 14.sp,
            lineHeight = 22.sp,
            maxLines = if (expanded.value) Int.MAX_VALUE else 8
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The label and its click handler read the same flag, so the label always names what a
        // click will do.
        Text(
            text = localize(
                if (expanded.value) "收起" else "展开全文"
            ),
            color = content.color,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.clickable { expanded.value = !expanded.value }
        )
    }
}
