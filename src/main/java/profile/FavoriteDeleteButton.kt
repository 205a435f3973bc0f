/*
 * Draws the confirm TextButton in the theme's error color. A click gives DismissAndRunAction both
 * the delete callback and the visibility state. The label comes from
 * ClearPlaylistAction.deleteContent.
 */
package profile

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState

/** [FavoriteCard] 取消收藏对话框的确认按钮（错误色）。 */
class FavoriteDeleteButton(private val dialogVisible: MutableState<Boolean>, private val onDelete: () -> Unit) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(p1: androidx.compose.runtime.Composer, p2: Int) {
        TextButton(onClick = DismissAndRunAction(onDelete, dialogVisible), colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error), content = ClearPlaylistAction.deleteContent)
    }
}
