/*
 * Stores the typed voice name and sets hasUserEditedName to true on every call, even when the text
 * is empty.
 */
package app.voice.ui

import com.quarero.ui.screens.voice.VoiceCloneViewModel
import kotlinx.coroutines.flow.update

/** 输入声音名称 */
class VoiceCloneNameLambda(private val viewModel: VoiceCloneViewModel) : (String) -> Unit {
    override fun invoke(name: String): Unit {
        viewModel.uiState.update { it.copy(voiceName = name, hasUserEditedName = true) }
    }
}
