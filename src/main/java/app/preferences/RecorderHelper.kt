package app.preferences

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * The state of a MediaRecorder take for VoiceRecordingViewModel: whether it records, its level and
 * amplitude, its length in seconds, the recorded file and the last error.
 */
class RecorderHelper(val context: Context) {
    /**
     * Compose state that only holds values; whoever records writes them, and readers recompose.
     */
    val isRecording: MutableState<Boolean> = mutableStateOf(false)
    val audioLevel: MutableFloatState = mutableFloatStateOf(0f)
    /**
     * A double state typed as MutableState<Double>, so reads box the value.
     */
    val amplitude: MutableState<Double> = mutableDoubleStateOf(0.0)
    val duration: MutableState<Double> = mutableDoubleStateOf(0.0)
    val recordingUri: MutableState<Uri?> = mutableStateOf(null)
    val errorMessage: MutableState<String?> = mutableStateOf(null)
}
