/*
 * Wraps ToggleField for the protagonist inputs, forwarding the checked flag, text value and both
 * change callbacks unchanged.
 */
package app.ui.create

import androidx.compose.runtime.Composable

@Composable
private fun protagonistSection(
  isChecked: Boolean,
  value: String,
  onCheckedChange: (Boolean) -> Unit,
  onValueChange: (String) -> Unit,
) {
  ToggleField(isChecked = isChecked, value = value, onCheckedChange = onCheckedChange, onValueChange = onValueChange)
}
