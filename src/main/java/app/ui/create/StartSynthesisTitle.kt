package app.ui.create

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.strings.StringResources

/**
 * Title for the confirmation prompt that starts background synthesis; the Chinese text is the
 * lookup key.
 */
@Composable
fun StartSynthesisTitle() {
    Text(
        StringResources.getString("开始后台合成"),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}
