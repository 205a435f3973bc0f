/*
 * Lays out the voice-clone card body as a padded column. Its top row holds a right-aligned button
 * that runs StartVoiceCloneAction, and the current sampleText appears below it in quotes.
 */
package app.voice.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarero.ui.screens.voice.VoiceCloneViewModel

@Composable
fun ColumnScope.VoiceCloneCardContent(
    model: VoiceCloneViewModel,
    uiState: androidx.compose.runtime.State<VoiceCloneUiState>,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // A new action instance is created on each recomposition; it only wraps model, so
            // every click launches loadSampleText.
            TextButton(
                onClick = StartVoiceCloneAction(model),
                content = VoiceCloneSingletons.sampleTextButtonContent,
            )
        }

        // Reading uiState.value here makes this composable recompose whenever sampleText changes;
        // an empty text still renders as two quote marks.
        val sampleText = uiState.value.sampleText
        Text(
            text = "\"$sampleText\"",
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Start,
        )
    }
}
