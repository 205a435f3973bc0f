/*
 * Builds the dialog body by passing the story title to StringFormatter for the single %s slot in
 * the question text.
 */
package profile

import androidx.compose.material3.Text
import app.preferences.StringFormatter
import com.quarero.data.model.Story

/** [FavoriteCard] 取消收藏确认对话框的正文。 */
class ConfirmCancelText(private val story: Story) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        Text(text = StringFormatter.format("确定要取消收藏《%s》吗？", story.title))
    }
}
