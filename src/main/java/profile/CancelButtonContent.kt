/*
 * Draws a TextButton whose click gives ResetFlagAction2 the shared visibility state, closing the
 * dialog; its label comes from ClearPlaylistAction.cancelContent.
 */
package profile

import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState

/** [FavoriteCard] 对话框的取消按钮：仅将可见标志置为 false。 */
class CancelButtonContent(private val visible: MutableState<Boolean>) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(p1: androidx.compose.runtime.Composer, p2: Int) {
        TextButton(onClick = ResetFlagAction2(visible), content = ClearPlaylistAction.cancelContent)
    }
}
