/*
 * Draws the centered text for a companion record's button. Both the text and its color depend on
 * whether the record's story is ready for playback. A ready story gets the "打开故事" literal in the
 * primary color. Any other story gets "去选声音" in white.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.isStoryReadyForPlayback
import app.theme.AppColors

class CompanionRecordButtonLabel(
    val record: CompanionRecord,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = localize(
                when(record.isStoryReadyForPlayback()) {
                    true -> "打开故事"
                    false -> "去选声音"
                }
            ),
            color = when(record.isStoryReadyForPlayback()) {
                true -> AppColors.primary
                false -> Color.White
            },
            textAlign = TextAlign.Center
        )
    }
}
