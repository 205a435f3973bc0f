package app.ui.create

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.strings.StringResources

/**
 * Hint with sample story themes; the key is the Chinese text.
 */
@Composable
fun ExampleThemeHint() {
    Text(StringResources.getString("例如：太空探险、恐龙时代"))
}
