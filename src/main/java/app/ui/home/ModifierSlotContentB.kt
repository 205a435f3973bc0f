/*
 * A composable slot that forwards its modifier and click handler unchanged to educationalCard.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ModifierSlotContentB(
    modifier: Modifier,
    onClick: () -> Unit
) {
    educationalCard(
        modifier = modifier,
        onClick = onClick
    )
}
