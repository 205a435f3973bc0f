/*
 * Composable named as a progress dialog that renders only an EmptyStateView and passes the
 * caller's modifier through.
 */
package app.story.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun BatchGenerateProgressDialog(
    modifier: Modifier = Modifier,
) {
    EmptyStateView(modifier = modifier)
}
