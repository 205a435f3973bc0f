/*
 * Composable content lambda that shows a primary-coloured button only while the companion entry
 * state holds a success record. Clicking it runs a CompanionRecordSelectAction, which hides the
 * visible content, clears messages and hands that record to onSelect.
 */
package app.ui.create

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.theme.AppColors
import com.quarero.data.model.CompanionRecord
import com.quarero.ui.screens.create.CompanionEntryViewModel

class CompanionRecordButtonContent(
    private val uiState: State<CompanionEntryState>,
    private val model: CompanionEntryViewModel,
    private val onSelect: (CompanionRecord) -> Unit,
    private val visibleState: MutableState<Boolean>,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        val successRecord = uiState.value.successRecord
        if (successRecord != null) {
            Button(
                onClick = CompanionRecordSelectAction(
                    model = model,
                    onSelect = onSelect,
                    record = successRecord,
                    visibleState = visibleState,
                ),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                content = CompanionEntryScreenSingletons.buttonLabel,
            )
        }
    }
}
