/*
 * A no-argument composable that only calls Header, with nothing captured.
 */
package app.subscription

import androidx.compose.runtime.Composable

private class ChannelChipDarkPreviewLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Header()
    }
}
