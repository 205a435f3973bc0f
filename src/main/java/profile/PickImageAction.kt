package profile

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

/**
 * Opens the picker filtered to any image MIME type, and the result may be a null Uri.
 */
class PickImageAction(private val launcher: ManagedActivityResultLauncher<String, Uri?>) : Function0<Unit> {
    override fun invoke() {
        launcher.launch("image/*")
    }
}
