package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

class AvatarImageContent(
    private val fallbackContent: @Composable () -> Unit,
) : Function3<SubcomposeAsyncImageScope, Composer?, Int, Unit> {
    /**
     * Shows the loaded image only once the painter reaches Success; loading, empty and error
     * states all show the fallback.
     */
    override fun invoke(scope: SubcomposeAsyncImageScope, composer: Composer?, changed: Int) {
        if (scope.painter.state is AsyncImagePainter.State.Success) {
            scope.SubcomposeAsyncImageContent()
        } else {
            fallbackContent()
        }
    }
}
