/*
 * Draws one companion card, top to bottom: a header row with the heading and the record's status
 * label, an optional cleaned-up story title, the story body or a loading or status message, and at
 * most one full-width action button. When a story is present it supplies the title and body;
 * otherwise the record's own title is used, and status text comes from GuidanceTextProvider. Which
 * button appears depends on whether the story can be opened, on the entry type, and on the
 * guidance-ready and auto-refresh checks. Every click goes back to the caller through the
 * callbacks passed to the constructor.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.UserStory
import com.quarero.data.model.hasGuidanceReady
import com.quarero.data.model.isStoryOpenable
import com.quarero.data.model.shouldAutoRefreshStatus
import com.quarero.data.model.storyStatusLabel

/**
 * All inputs are fixed for each instance, so the card only shows a changed story, record,
 * expansion state or submitting flag when a new instance is built.
 */
class TellTonightCardContent(
    private val story: UserStory?,
    private val record: CompanionRecord,
    private val isExpanded: Boolean,
    private val onToggleExpanded: () -> Unit,
    // Change flags handed down from the enclosing composable.
    private val changed: Int,
    private val isLoadingContent: Boolean,
    private val onOpenStory: (String, String) -> Unit,
    private val isSubmitting: Boolean,
    private val onTellTonight: () -> Unit,
    private val onHowToSay: () -> Unit,
    private val heading: String,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceBetween pushes the heading to the start of the row and the status label to the
            // end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = heading,
                    color = AppColors.titleColor,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    text = storyStatusLabel(record),
                    color = AppColors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // Collapse doubled words such as "故事故事" or "story story" in the title.
            val displayTitle = remember(story?.title, record.storyTitle) {
                // The story's title takes priority over the record's. It is trimmed, and a missing
                // or empty title becomes null, which means no title row is drawn. For example, "
                // 故事 故事 " trims and collapses to "故事".
                val trimmed = (story?.title ?: record.storyTitle)?.trim() ?: ""
                if (trimmed.isEmpty()) {
                    null
                } else {
                    // The Chinese pattern allows any amount of whitespace, including none, between
                    // the repeats. The English pattern needs at least one whitespace character,
                    // ignores case and requires word boundaries, so "Story story time" becomes
                    // "Story time" while "storystory" is left unchanged.
                    trimmed
                        .replace(Regex("故事\\s*故事"), "故事")
                        .replace(Regex("(?i)\\bstory\\s+story\\b"), "Story")
                }
            }

            if (!displayTitle.isNullOrBlank()) {
                Text(
                    text = displayTitle,
                    color = AppColors.titleColor,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }

            val content = story?.content
            // When there is no story text, the loading message takes priority over the record's
            // status message. If neither applies, the body area is left empty.
            if (content.isNullOrBlank()) {
                if (isLoadingContent) {
                    Text(
                        text = localize("正在加载故事内容..."),
                        color = AppColors.bodyColor,
                        style = MaterialTheme.typography.bodySmall,
                    )
                } else if (GuidanceTextProvider.statusMessage(record).isNotBlank()) {
                    Text(
                        text = GuidanceTextProvider.statusMessage(record),
                        color = AppColors.bodyColor,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            } else {
                // Collapsed text is cut to four lines with an ellipsis. Expanding raises the limit
                // to Int.MAX_VALUE, and the toggle button's label follows isExpanded.
                Text(
                    text = content,
                    color = AppColors.bodyColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (isExpanded) Int.MAX_VALUE else 4,
                    style = MaterialTheme.typography.bodyMedium,
                )
                TextButton(onClick = onToggleExpanded, content = TellTonightTextButton(isExpanded))
            }

            // Opening a story needs both the openable check and a non-null storyId on the record.
            if (isStoryOpenable(record) && record.storyId != null) {
                // The handler is remembered with onOpenStory and record as keys, so a new handler
                // object is created only when one of them changes.
                val onClick = remember(onOpenStory, record) { TellTonightStoryAction(onOpenStory, record) }
                Button(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    content = TellTonightOpenStoryLabel(record),
                )
            } else if (record.entryType != CompanionEntryType.TODAY_HAPPENED && !hasGuidanceReady(record) || shouldAutoRefreshStatus(record)) {
                // This branch is reached when the story can't be opened and either auto-refresh
                // applies or the entry isn't TODAY_HAPPENED and its guidance isn't ready; && binds
                // tighter than ||. Only a HOW_TO_SAY entry with no guidance and no auto-refresh
                // gets a button here, disabled while submitting. Every other case in this branch,
                // such as a pending auto-refresh, shows no button.
                if (record.entryType == CompanionEntryType.HOW_TO_SAY && !hasGuidanceReady(record) && !shouldAutoRefreshStatus(record)) {
                    Button(
                        onClick = onHowToSay,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !isSubmitting,
                        shape = RoundedCornerShape(16.dp),
                        content = TellTonightHowToSayLabel(record, isSubmitting),
                    )
                }
            } else {
                // This branch is reached when the story can't be opened, auto-refresh doesn't
                // apply, and the entry is TODAY_HAPPENED or its guidance is ready. The button is
                // disabled while isSubmitting is true.
                Button(
                    onClick = onTellTonight,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isSubmitting,
                    shape = RoundedCornerShape(16.dp),
                    content = TellTonightPrimaryLabel(isSubmitting),
                )
            }
        }
    }
}
