/*
 * Draws the prompt card of the companion entry screen: a localized heading, a multi-line text
 * field and a localized example hint beneath it. The field is controlled: it shows only sourceText
 * from the shared State and sends each edit to submitPrompt. Typed text therefore appears only
 * once the view model writes it back into that state.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.quarero.ui.screens.create.CompanionEntryViewModel

class CompanionEntryCardContent(
    private val viewModel: CompanionEntryViewModel,
    private val uiState: State<CompanionEntryUiState>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Padding and 12 dp spacing sit on an inner Column, so the card body lays out the same
        // whatever the enclosing ColumnScope does.
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = localize("\u6700\u60f3\u4f20\u8fbe\u4ec0\u4e48"),
                color = AppColors.titleText,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
            // minLines = 3 keeps the field at least three lines tall even when empty. Since no
            // maxLines is set, it can still grow as the user types.
            OutlinedTextField(
                value = uiState.value.sourceText,
                onValueChange = { viewModel.submitPrompt(it) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = MessagePlaceholderContent(),
                minLines = 3,
            )
            Text(
                text = localize("\u4f8b\u5982\uff1a\u6211\u60f3\u91cd\u70b9\u8ba9\u4ed6\u77e5\u9053\uff0c\u52c7\u6562\u4e0d\u662f\u4e0d\u5bb3\u6015\uff0c\u800c\u662f\u5bb3\u6015\u7684\u65f6\u5019\u4e5f\u613f\u610f\u8bf4\u51fa\u6765\u3002"),
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.hintText,
            )
        }
    }
}
