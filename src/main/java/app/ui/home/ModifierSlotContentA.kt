/*
 * A composable slot that forwards its modifier and click handler unchanged to magicMakerCard.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ModifierSlotContentA(
    modifier: Modifier,
    onClick: () -> Unit
) {
    magicMakerCard(
        modifier = modifier,
        onClick = onClick
    )
}
