/*
 * Toggles microphone recording. Without permission it only raises permissionPending. While
 * recording, it stops the recorder and publishes the file. Otherwise it starts a new MediaRecorder
 * and a timer. The branch is chosen from the Compose State passed in, but every update goes to
 * model.uiState through compareAndSet retry loops. recorder, recordJob and outputFile live on the
 * view model, so the stop path can reach what the start path created.
 */
package app.voice.ui

import app.i18n.localize
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.preferences.StringFormatter
import com.quarero.ui.screens.voice.VoiceCloneViewModel
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch

internal class RecordToggleAction(
    private val model: VoiceCloneViewModel,
    private val uiState: androidx.compose.runtime.State<VoiceCloneUiState>,
    private val permissionPending: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val state = uiState.value
        // Returns after only raising permissionPending, so nothing is recorded without permission.
        if (!state.hasPermission) {
            permissionPending.value = true
            return
        }

        val flow = model.uiState
        if (state.isRecording) {
            try {
                model.recorder?.apply {
                    try {
                        stop()
                    } finally {
                        release()
                        model.recorder = null
                    }
                }
                model.recordJob?.cancel()

                // Retry the state update until no concurrent change interferes.
                while (true) {
                    val o = flow.value
                    // A blank name is replaced by a default built from selectedRelation, e.g.
                    // relation "X" gives "X的声音"; a non-blank name is kept.
                    val relation = o.voiceName.ifBlank {
                        StringFormatter.format("%s的声音", o.selectedRelation)
                    }
                    val c = o.copy(
                        isRecording = false,
                        recordedFile = model.outputFile,
                        voiceName = relation,
                    )
                    if (flow.compareAndSet(o, c)) break
                }
            } catch (e: Exception) {
                while (true) {
                    val o = flow.value
                    val c = o.copy(
                        isRecording = false,
                        errorMessage = StringFormatter.format("停止录音失败: %s", e.message),
                    )
                    if (flow.compareAndSet(o, c)) break
                }
            }
            return
        }

        val context = model.context
        try {
            // Stored on the model before recording starts so the stop path can publish it; it
            // stays assigned even if start then fails.
            val outputFile = File(context.cacheDir, "voice_sample_${System.currentTimeMillis()}.m4a").also {
                model.outputFile = it
            }
            // API 31 and later use the context constructor; older versions only have the
            // deprecated no-argument one.
            val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                android.media.MediaRecorder(context)
            } else {
                @Suppress("DEPRECATION")
                android.media.MediaRecorder()
            }.apply {
                // MediaRecorder needs this order before prepare(): first the source, then the
                // format, then the encoder settings, then the output path. The result is AAC at
                // 128 kbps and 44.1 kHz in an MPEG-4 container.
                setAudioSource(android.media.MediaRecorder.AudioSource.MIC)
                setOutputFormat(android.media.MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(android.media.MediaRecorder.AudioEncoder.AAC)
                setAudioEncodingBitRate(128000)
                setAudioSamplingRate(44100)
                setOutputFile(outputFile.absolutePath)
                try {
                    prepare()
                    start()
                } catch (e: Exception) {
                    // Releases the half-configured recorder before rethrowing; model.recorder is
                    // never set on this path.
                    release()
                    throw e
                }
            }
            model.recorder = recorder
            while (true) {
                val o = flow.value
                // Clears any previous sample and error and zeros the duration for the new timer.
                val c = o.copy(
                    isRecording = true,
                    recordingDuration = 0,
                    recordedFile = null,
                    errorMessage = null,
                )
                if (flow.compareAndSet(o, c)) break
            }
            model.recordJob = model.viewModelScope.launch { startRecordingTimer(model) }
        } catch (e: IOException) {
            while (true) {
                val o = flow.value
                val c = o.copy(
                    errorMessage = StringFormatter.format("录音失败: %s", e.message),
                )
                if (flow.compareAndSet(o, c)) break
            }
        } catch (e: SecurityException) {
            while (true) {
                val o = flow.value
                val c = o.copy(
                    errorMessage = localize("需要麦克风权限"),
                )
                if (flow.compareAndSet(o, c)) break
            }
        } catch (e: IllegalStateException) {
            while (true) {
                val o = flow.value
                val c = o.copy(
                    errorMessage = StringFormatter.format("录音失败: %s", e.message),
                )
                if (flow.compareAndSet(o, c)) break
            }
        }
    }
}
