/*
 * Binds one voice to a click callback, so invoking it reports that voice.
 */
package app.story.ui

import com.quarero.data.model.VoiceModel

private class VoiceClickAction(
    val onVoiceClick: (VoiceModel) -> Unit,
    val voice: VoiceModel
) : () -> Unit {
    override fun invoke() {
        onVoiceClick.invoke(voice)
    }
}
