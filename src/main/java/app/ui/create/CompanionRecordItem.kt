/*
 * Renders one lazy-list card that shows the record list's error message in a fixed text color on
 * the green surface. The state is read during composition, so the card recomposes when the list
 * state changes.
 */
package app.ui.create

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

@Composable
internal fun LazyItemScope.CompanionRecordItem(recordsState: State<CompanionRecordListUiState>) {
    Card(colors = CardDefaults.cardColors(containerColor = AppColors.GreenSurface)) {
        // A null message becomes an empty string, so the card still draws with its 16dp padding
        // but shows no text.
        val errorMessage = recordsState.value.recordsErrorMessage ?: ""
        Text(text = errorMessage, modifier = Modifier.padding(16.dp), color = Color(0xFFD14343))
    }
}
