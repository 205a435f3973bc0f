/*
 * Composable function object that forwards its captured strings to greetingHeader, passing enabled
 * as isVip and onClick as onVipClick.
 */
package app.ui.home

import androidx.compose.runtime.Composable

class StringCardUpdateLambda(
    private val title: String,
    private val subtitle: String,
    private val detail: String,
    private val label: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        greetingHeader(title = title, subtitle = subtitle, detail = detail, label = label, isVip = enabled, onVipClick = onClick)
    }
}
