/*
 * Shows the string held in a MutableState in secondary text color; reading value here makes it
 * recompose when the state changes.
 */
package app.ui.create

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.theme.AppColors

@Composable
internal fun StateTextContent(value: MutableState<String>) {
    Text(text = value.value, color = AppColors.textSecondary)
}
