package profile

import androidx.compose.material3.Text
import com.quarero.data.model.Story

/** [FavoriteCard] 取消收藏确认对话框的正文。 */
class ConfirmCancelText(private val story: Story) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * The story title is inserted into the %s placeholder inside the book-title marks.
     */
    override fun invoke(p1: androidx.compose.runtime.Composer, p2: Int) {
        Text(text = StringFormatter.format("确定要取消收藏《%s》吗？", story.title))
    }
}
