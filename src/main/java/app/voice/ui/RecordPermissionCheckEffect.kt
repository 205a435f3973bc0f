/*
 * Checks the microphone permission when this enters composition and passes the result to
 * setRecording. If the permission is missing, it requests VoiceCloneViewModel.PERMISSIONS through
 * the launcher.
 */
package app.voice.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import com.quarero.ui.screens.voice.VoiceCloneViewModel

@Composable
fun RecordPermissionCheckEffect(
    context: Context,
    model: VoiceCloneViewModel,
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
) {
    // Keyed on Unit, so recomposition does not rerun the check; it runs again only if the effect
    // leaves and re-enters composition.
    androidx.compose.runtime.LaunchedEffect(Unit) {
        val hasPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO,
        ) == PackageManager.PERMISSION_GRANTED
        model.setRecording(hasPermission)

        if (!hasPermission) {
            permissionLauncher.launch(VoiceCloneViewModel.PERMISSIONS)
        }
    }
}
