package app.ui.create

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.strings.StringResources

/**
 * Hint for the optional protagonist name field; the key is the Chinese text.
 */
@Composable
fun OptionalNameHint() {
    Text(StringResources.getString("可选：输入主角名（如 小勇士阿木）"))
}
