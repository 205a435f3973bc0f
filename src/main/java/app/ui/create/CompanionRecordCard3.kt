/*
 * Draws a single-row summary card for companion records: a tinted circular book icon, a text
 * column that fills the remaining width, and a trailing accent label. The second text line depends
 * on latestRecord. When a record exists, it joins a localized entry-type label and the record's
 * quick status message with a middle dot. When there is none, it shows a fixed localized prompt.
 * Every visible string passes through localize before display.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.quickStatusMessage
import app.theme.AppColors

/**
 * Declared as a ColumnScope extension, so it can only be called from inside a Column's content.
 */
@Composable
internal fun ColumnScope.CompanionRecordCard3(latestRecord: CompanionRecord?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                    horizontal = 14.dp,
                    vertical = 14.dp
                ),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 44dp circle filled with the accent color at 14% alpha sits behind an 18dp accent icon.
        // Its null contentDescription makes accessibility services skip the icon.
        Box(
            modifier = Modifier
                .size(44.dp)
                .background(
                        color = AppColors.accent.copy(alpha = 0.14f),
                        shape = CircleShape
                    ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Default.Book,
                contentDescription = null,
                tint = AppColors.accent,
                modifier = Modifier.size(18.dp)
            )
        }
        // weight(1f) gives this column whatever width is left after the 44dp icon, the trailing
        // label and the two 12dp gaps. Long text therefore ellipsizes instead of pushing the label
        // out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                    text = localize("成长记录"),
                    style = androidx.compose.material3.MaterialTheme.typography.titleSmall,
                    color = AppColors.textPrimary,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
                )
            // The when is used as an expression, so every entryType value must be handled for it
            // to compile. TODAY_HAPPENED gets one label, while HOW_TO_SAY and WANT_TO_SAY share
            // another. The text is capped at two lines with an ellipsis.
            Text(
                    text = if (latestRecord != null) {
                        "${
                            localize(
                                when (latestRecord.entryType) {
                                    CompanionEntryType.TODAY_HAPPENED -> "记下来"
                                    CompanionEntryType.HOW_TO_SAY, CompanionEntryType.WANT_TO_SAY -> "慢慢说"
                                }
                            )
                        } · ${latestRecord.quickStatusMessage()}"
                    } else {
                        // Fallback prompt shown only when latestRecord is null.
                        localize("把今晚记下的小事都留在这里，睡前回来继续就好。")
                    },
                    style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                    color = AppColors.textSecondary,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
        }
        // This trailing label is plain text; no click handler is set on it or on the row in this
        // function.
        Text(
                text = localize("继续看看"),
                style = androidx.compose.material3.MaterialTheme.typography.labelLarge,
                color = AppColors.accent,
                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
            )
    }
}
