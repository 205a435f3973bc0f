/*
 * Shows one localized hint saying that a protagonist name is optional.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun OptionalNameHint() {
    Text(localize("可选：输入主角名（如 小勇士阿木）"))
}
