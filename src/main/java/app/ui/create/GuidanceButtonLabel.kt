/*
 * Shows a localized label for the AI guidance button, chosen by whether generation is running and
 * whether the record's guidance failed.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.isGuidanceFailedStatus

@Composable
private fun RowScope.GuidanceButtonLabel(
    generating: Boolean,
    record: CompanionRecord
) {
    // generating wins: while true the in-progress text shows even for a failed record. Otherwise a
    // failed status offers regenerating, and any other status offers generating.
    Text(
        localize(
            if (generating) "正在整理 AI 建议..."
            else if (record.isGuidanceFailedStatus()) "重新生成 AI 建议"
            else "先生成 AI 建议"
        )
    )
}
