/*
 * Shows one localized example-theme hint as plain text with default styling.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun ExampleThemeHint() {
    Text(localize("例如：太空探险、恐龙时代"))
}
