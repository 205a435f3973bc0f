/*
 * Callable composable that draws a text button which closes its caller's view by writing false to
 * the shared Boolean state.
 */
package app.ui.create

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class CreateDismissButtonContent(
    val state: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = { state.value = false },
            content = ComposableSingletons3.dismissButtonContent
        )
    }
}
