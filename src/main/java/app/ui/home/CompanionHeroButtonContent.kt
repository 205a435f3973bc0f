/*
 * Lays out one companion record as the body of a hero button: a text column with an action title
 * and a two-line hint, then a chevron tinted with the host style's accent. The hint is chosen from
 * the record's status predicates and passed through localize before display.
 */
package app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.entryActionText
import com.quarero.data.model.isGenerationFailedStatus
import com.quarero.data.model.isStoryOpenable
import com.quarero.data.model.isStoryReadyForPlayback
import com.quarero.data.model.shouldAutoRefreshStatus
import app.theme.AppColors
import app.i18n.localize

/**
 * The RowScope receiver means callers must invoke this from Row content, such as a button's
 * content lambda.
 */
@Composable
internal fun RowScope.CompanionHeroButtonContent(
    host: HomeCompanionVisualStyle,
    record: CompanionRecord
) {
    // The weight on the text column gives it only the width left after the chevron is measured, so
    // the icon stays at the row's end.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 左侧文字
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = record.entryActionText(),
                style = MaterialTheme.typography.labelLarge,
                color = AppColors.labelColor,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = localize(
                    when {
                        // Branches are checked top to bottom and the first true predicate wins, so
                        // a record that matches several states gets the earliest hint. A record
                        // that matches none falls to the prompt to go back and finish the key
                        // points.
                        record.isStoryReadyForPlayback() -> "故事和声音都准备好了，现在就能顺着讲给孩子听。"
                        record.isStoryOpenable() -> "先看看 AI 帮你整理好的讲法，再决定要不要配声音。"
                        record.shouldAutoRefreshStatus() -> "先进去看看 AI 已经整理到哪一步了。"
                        record.isGenerationFailedStatus() -> "重点还在，进去调整一下再重新整理。"
                        else -> "先回到这条记录，把重点继续补完整。"
                    }
                ),
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.bodyColor,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
        // Decorative only: a null contentDescription keeps accessibility services from announcing
        // it.
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null,
            tint = host.accentColor
        )
    }
}
