package profile

import androidx.compose.runtime.updateChangedFlags
import com.quarero.data.model.Story

/** 重组时以相同参数重新调用 [FavoriteCard]。 */
class StoryCardUpdater(private val story: Story, private val onEdit: () -> Unit, private val onDelete: () -> Unit, private val flags: Int) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * `flags or 1` forces the force-recompose bit so that FavoriteCard is re-invoked with the same
     * captured arguments.
     */
    override fun invoke(p1: androidx.compose.runtime.Composer, p2: Int) {
        FavoriteCard(story, onEdit, onDelete, p1, updateChangedFlags(flags or 1))
    }
}
