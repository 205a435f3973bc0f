/*
 * Lays out the explanatory body shown before starting background audio synthesis. It has a note on
 * asynchronous timing, a bold lead-in, two bullet rows naming where results can be found, and a
 * closing confirmation question. All content is static localized text, and the function takes no
 * parameters or callbacks.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun SynthesisInfoSection() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Text(
            localize("音频合成将在后台异步进行，预计需要 30-180 秒。"),
            style = MaterialTheme.typography.bodyMedium
        )
        // This adds to the Column's 8.dp spacedBy gap, so the break here is 8 + 4 + 8 = 20.dp.
        Spacer(Modifier.height(4.dp))
        Text(
            localize("合成完成后您可以："),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // The bullet is a literal and is not localized. Alignment.Top keeps it beside the
                // first line when the item text wraps.
                Text("•", style = MaterialTheme.typography.bodyMedium)
                Text(
                    localize("在「我的作品」中查看进度"),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                Text("•", style = MaterialTheme.typography.bodyMedium)
                Text(
                    localize("进入故事详情页播放音频"),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        // The same arithmetic applies here: 8 + 8 + 8 = 24.dp between the bullet list and the
        // question.
        Spacer(Modifier.height(8.dp))

        Text(
            localize("是否开始合成？"),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
