package app.ui.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.quarero.ui.screens.create.CreateViewModel

/**
 * Restartable group body; OR-ing 1 into the captured flags forces recomposition when the group is
 * replayed.
 */
class CreateContentComposable(
    private val holder: CreateUiState,
    private val viewModel: CreateViewModel,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Flags are passed through updateChangedFlags so stability bits survive the restart.
        customStoryForm(holder, viewModel, onDismiss, p1, updateChangedFlags(changedFlags or 1))
    }
}
