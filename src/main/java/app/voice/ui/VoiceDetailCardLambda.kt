/*
 * Holds a voice model so its DetailCard can be drawn by a no-argument call.
 */
package app.voice.ui

import androidx.compose.runtime.Composable
import com.quarero.data.model.VoiceModel

class VoiceDetailCardLambda(
    private val voiceModel: VoiceModel,
) {

    @Composable
    operator fun invoke() {
        DetailCard(voiceModel = voiceModel)
    }
}
