package app.story.ui

import com.quarero.data.model.VoiceModel

/**
 * A stateless function object that returns a voice's id and is shared as one instance.
 */
private object VoiceIdSelector : (VoiceModel) -> String {
    override fun invoke(voice: VoiceModel): String {
        return voice.id
    }
}
