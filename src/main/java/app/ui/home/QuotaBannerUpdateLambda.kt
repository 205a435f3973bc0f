/*
 * Composable function object that captures six quota-banner arguments at construction; each
 * invocation during composition passes them by name, unchanged, to quotaBanner.
 */
package app.ui.home

import androidx.compose.runtime.Composable

class QuotaBannerUpdateLambda(
    private val used: Int,
    private val limit: Int,
    private val extra: Int,
    private val enabled: Boolean,
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        quotaBanner(used = used, limit = limit, extra = extra, enabled = enabled, onPrimary = onPrimary, onSecondary = onSecondary)
    }
}
