package app.voice.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

internal class PickAudioAction(private val audioPicker: ManagedActivityResultLauncher<String, Uri?>) : () -> Unit {
    override fun invoke() {
        // MIME filter limits the picker to audio files of any subtype.
        audioPicker.launch("audio/*")
    }
}
