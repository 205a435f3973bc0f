package profile

import androidx.compose.runtime.Composable
import com.quarero.data.model.Story

/** 重组时以相同参数重新调用 [FavoriteCard]。 */
class StoryCardUpdater(private val story: Story, private val onEdit: () -> Unit, private val onDelete: () -> Unit, private val flags: Int) {
    /**
     * FavoriteCard is re-invoked with the same captured arguments.
     */
    @Composable
    operator fun invoke() {
        FavoriteCard(story, onEdit, onDelete)
    }
}
