/*
 * Click handler that, once its captured guards pass, closes the voice dialog, marks submission in
 * progress, then has the view model select the voice and generate story audio for the child.
 */
package app.ui.create

import androidx.compose.runtime.MutableState
import com.quarero.data.model.VoiceModel
import com.quarero.ui.screens.create.CreateViewModel

class SubmitVoiceAction(
    private val canSubmit: Boolean,
    private val isBusy: Boolean,
    private val voice: VoiceModel,
    private val childId: Long?,
    private val viewModel: CreateViewModel,
    private val nameText: String,
    private val inputText: MutableState<String>,
    private val isSubmitting: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Any failed guard (not allowed, busy, no valid voice id or no child) returns before any
        // state changes.
        if (canSubmit.not() || isBusy) return
        val voiceId = voice.validVoiceId() ?: return
        val id = childId ?: return
        viewModel.clearMessage()
        inputText.value = nameText
        isSubmitting.value = true
        showDialog.value = false
        viewModel.selectVoice(voiceId)
        viewModel.generateAudioForStory(id)
    }
}
