/*
 * Displays the record detail's story quota alert message in the app text color, recomposing when
 * the state changes.
 */
package app.ui.create

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import app.theme.AppColors

@Composable
fun CompanionRecordDetailText(recordState: State<CompanionRecordDetailUiState>) {
  Text(recordState.value.storyQuotaAlertMessage, color = AppColors.textColor)
}
