/*
 * Renders the slot content of a Coil subcompose image, switching to the caller's fallback
 * composable until a load succeeds.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

class AvatarImageContent(
    private val fallbackContent: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(scope: SubcomposeAsyncImageScope) {
        // Loading, Empty and Error states all show the fallback.
        if (scope.painter.state is AsyncImagePainter.State.Success) {
            scope.SubcomposeAsyncImageContent()
        } else {
            fallbackContent()
        }
    }
}
