/*
 * Toggles preview playback of the recorded sample. It does nothing when no file is recorded, and
 * stops playback when a preview is already playing. Otherwise it starts a MediaPlayer on the file,
 * stores it on the view model and sets isPreviewPlaying. Only IOException is caught, and it
 * becomes an errorMessage in the state instead of the playing flag.
 */
package app.voice.ui

import app.preferences.StringFormatter
import com.quarero.ui.screens.voice.VoiceCloneViewModel
import java.io.IOException

internal class PlaySampleAction(private val viewModel: VoiceCloneViewModel) : () -> Unit {
    override fun invoke() {
        val flow = viewModel.uiState
        val file = flow.value.recordedFile
        if (file != null) {
            if (flow.value.isPreviewPlaying) {
                viewModel.stopPlayback()
            } else {
                try {
                    viewModel.player = android.media.MediaPlayer().apply {
                        setDataSource(file.absolutePath)
                        // prepare() is synchronous, so an error reading the file surfaces here,
                        // before the player is stored or the state is flagged.
                        prepare()
                        setOnCompletionListener { viewModel.stopPlayback() }
                        start()
                    }
                    while (true) {
                        val o = flow.value
                        val c = o.copy(isPreviewPlaying = true)
                        if (flow.compareAndSet(o, c)) break
                    }
                } catch (e: IOException) {
                    while (true) {
                        val o = flow.value
                        val c = o.copy(
                            errorMessage = StringFormatter.format("播放失败: %s", e.message),
                        )
                        if (flow.compareAndSet(o, c)) break
                    }
                }
            }
        }
    }
}
