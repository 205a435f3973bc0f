/*
 * Shows a localized playback button label. It offers to open the story when the record is ready
 * for playback, and otherwise to add a voice.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.isStoryReadyForPlayback

@Composable
private fun RowScope.PlaybackButtonLabel(
    record: CompanionRecord
) {
    Text(
        localize(
            if (record.isStoryReadyForPlayback()) "打开故事" else "配上声音"
        )
    )
}
