/*
 * Binds one picked image and its remove action into a composable that draws a SelectedImageItem.
 */
package feedback

import android.net.Uri
import androidx.compose.runtime.Composable

class UriContentLambda(
    val uri: Uri,
    val onAction: () -> Unit
) {
    @Composable
    operator fun invoke() {
        SelectedImageItem(
            uri = uri,
            onRemove = onAction
        )
    }
}
