/*
 * Renders the body of the home screen's companion hero card inside a caller's column, as a
 * gradient panel whose content depends on whether a companion entry is given. Without an entry it
 * shows a label chip and an empty-state headline. With an entry it adds two insight blocks and a
 * full-width edit button. The insight blocks take their text from the record's summary, its status
 * tone and its guidance type. Two equal action buttons and an outlined start button always follow.
 * Every click is passed up through the callback parameters, and the only state kept here is the
 * remembered edit lambda.
 */
package app.ui.home

import app.i18n.localize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.SpacerHelper
import app.preferences.StringFormatter
import app.theme.AppColors
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionGuidanceType
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.CompanionStatusTone
import com.quarero.data.model.getPrimarySummaryText
import com.quarero.data.model.isStoryOpenable
import com.quarero.data.model.statusTone

/**
 * A null entry means there is no record yet, which selects the empty state and hides the edit
 * button. When an entry is present, its key and value are handed back unchanged to onEditEntry.
 */
@Composable
fun ColumnScope.CompanionHeroCardContent(
    palette: HomeCompanionVisualStyle,
    entry: Map.Entry<CompanionEntryType, CompanionRecord>?,
    onStartClick: () -> Unit,
    onEditEntry: (CompanionEntryType, CompanionRecord) -> Unit,
    onRecordClick: () -> Unit,
    onSlowClick: () -> Unit,
) {
    // The accent end of the gradient is slightly stronger with an entry (alpha 0.18) than without
    // one (0.12). Padding comes after background in the chain, so the gradient also fills the 18dp
    // inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush =
                    Brush.linearGradient(
                        colors =
                            listOf(
                                AppColors.heroBackground,
                                palette.accentColor.copy(alpha = if (entry == null) 0.12f else 0.18f),
                            ),
                    ),
            ).padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The chip tints its own background with the accent at 0.12 alpha. Padding is applied
            // after that background so the label sits inside the tinted area.
            Box(
                modifier = SpacerHelper
                    .rounded(999, Modifier)
                    .background(palette.accentColor.copy(alpha = 0.12f))
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = localize("今晚陪伴"),
                    color = palette.accentColor,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // The weighted spacer takes all width the chip leaves, keeping the chip at the start
            // edge of the row.
            Spacer(modifier = Modifier.weight(1f))
        }
        // Empty state: two fixed localized lines with no data from a record.
        if (entry == null) {
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = localize("今晚先从陪伴开始"),
                    color = AppColors.primaryText,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Text(
                    text = localize("先记下今天，晚上会更好讲。"),
                    color = AppColors.secondaryText,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        } else {
            // Both insight blocks below read only this record; the key matters only for the edit
            // callback.
            val value = entry.value
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The summary is trimmed before the blank check, so whitespace-only text such as "
                // " becomes "" and falls back to the placeholder prompt. Non-blank text is shown
                // trimmed.
                companionInsightBlock(
                    accentColor = palette.accentColor,
                    title = localize("今晚这件事的重点"),
                    body =
                        getPrimarySummaryText(value)
                            .trim()
                            .let {
                                if (it.isBlank()) {
                                    localize("先把今晚最想说的一件事留住。")
                                } else {
                                    it
                                }
                            },
                    emphasize = true,
                )
                companionInsightBlock(
                    accentColor = palette.accentColor,
                    title = localize("AI 建议"),
                    body =
                        when (value.statusTone()) {
                            CompanionStatusTone.READY -> localize("AI 已经帮你把重点整理成可以直接讲出口的版本了。")
                            CompanionStatusTone.PROCESSING -> {
                                // While processing, isStoryOpenable picks between two messages:
                                // one says the summary is ready and only the voice is pending, the
                                // other says the summary is still being prepared.
                                val next =
                                    if (value.isStoryOpenable()) {
                                        "重点已经整理好了，现在只差把它变成声音。"
                                    } else {
                                        "AI 正在把你的重点整理成更容易讲给孩子听的话。"
                                    }
                                localize(next)
                            }
                            CompanionStatusTone.FAILED -> localize("这次没整理成功，但重点还在，换个说法再试一次就好。")
                            CompanionStatusTone.NEUTRAL -> {
                                // One text per guidance type the entry screens offer.
                                val next =
                                    when (value.guidanceType) {
                                        // No guidance type chosen yet (or one of the older types)
                                        // gets the generic prompt rather than a type-specific one.
                                        CompanionGuidanceType.ENCOURAGE_EFFORT -> "先肯定孩子已经做到的部分，再把你想说的话慢慢带进去。"
                                        CompanionGuidanceType.EMPATHIZE_FIRST -> "先接住情绪，再把发生了什么和你真正想说的话讲出来。"
                                        CompanionGuidanceType.NEXT_TIME_RULE -> "先讲感受和后果，再带着孩子一起想下次怎么做。"
                                        CompanionGuidanceType.GENTLE_REMINDER -> "先轻一点提醒，再把规则和边界讲清楚。"
                                        CompanionGuidanceType.CUSTOM -> "按你写下的重点开口，先说最想让孩子听进去的那一句。"
                                        else -> "先把重点讲清楚，AI 会继续帮你整理得更容易说出口。"
                                    }
                                localize(next)
                            }
                        },
                    emphasize = false,
                )
            }
        }
        // The edit button appears only when there is an entry, and it opens that same record.
        if (entry != null) {
            val key = entry.key
            val value = entry.value
            // The click lambda is remembered with onEditEntry, key and value as keys. A change in
            // any of them builds a new lambda, so the button never passes a stale record. When
            // none of them changes, the same instance is reused across recompositions.
            Button(
                onClick = remember(onEditEntry, key, value) { { onEditEntry(key, value) } },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = Color.White.copy(alpha = 0.8f),
                        contentColor = AppColors.primaryText,
                    ),
                contentPadding = PaddingValues(14.dp, 14.dp),
                content = { CompanionHeroButtonContent(palette, value) },
            )
        }
        // Each action button has weight 1f, so the two split the row's width equally after the
        // 10dp gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each action button is built with no action description, and its click goes straight
            // to the caller's callback.
            CompanionHeroActionButton(
                modifier = Modifier.weight(1f),
                icon = Icons.Default.WbSunny,
                tint = AppColors.sunAccent,
                label = localize("记下来"),
                actionDescription = null,
                onClick = onRecordClick,
            )
            CompanionHeroActionButton(
                modifier = Modifier.weight(1f),
                icon = Icons.Default.ChatBubble,
                tint = AppColors.chatAccent,
                label = localize("慢慢说"),
                actionDescription = null,
                onClick = onSlowClick,
            )
        }
        // The start button is shown in both states and always calls onStartClick. Its label comes
        // from StringFormatter rather than from localize like the other texts.
        OutlinedButton(
            onClick = onStartClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(14.dp),
            colors =
                ButtonDefaults.outlinedButtonColors(
                    containerColor = Color.White.copy(alpha = 0.76f),
                ),
            border = BorderStroke(
                width = 1.dp,
                color = AppColors.outline.copy(
                    alpha = 0.18f,
                ),
            ),
            contentPadding = PaddingValues(14.dp, 12.dp),
            content = { Text(StringFormatter.CompanionEntry.recordSectionActionText) },
        )
    }
}
