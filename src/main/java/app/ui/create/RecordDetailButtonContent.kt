/*
 * Draws a primary-coloured button on the record detail screen. Its click runs
 * DismissThenInvokeAction with the view model and onClose, and its label comes from
 * ButtonLabelContent.
 */
package app.ui.create

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import app.theme.AppColors
import com.quarero.ui.screens.create.CompanionRecordDetailViewModel

class RecordDetailButtonContent(
    private val viewModel: CompanionRecordDetailViewModel,
    private val onClose: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Button(
            onClick = DismissThenInvokeAction(viewModel, onClose),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
            content = ButtonLabelContent(),
        )
    }
}
