/*
 * Inside an async image's subcomposition scope, it shows the loaded image only once the painter
 * reports Success; loading, error and empty states all show the placeholder.
 */
package app.story.ui

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

@Composable
private fun SubcomposeAsyncImageScope.ChildAvatarContent(
    placeholder: @Composable () -> Unit
) {
    // The painter state is read during composition, so each state change recomposes this and
    // switches between placeholder and image.
    val state = painter.state
    if (state is AsyncImagePainter.State.Success) {
        SubcomposeAsyncImageContent()
    } else {
        placeholder()
    }
}
