/*
 * Holds one label and one value and draws them through SummaryRow.
 */
package profile

import androidx.compose.runtime.Composable

class StatRowComposable(
    private val label: String,
    private val value: String
) {
    @Composable
    operator fun invoke() {
        SummaryRow(label, value)
    }
}
