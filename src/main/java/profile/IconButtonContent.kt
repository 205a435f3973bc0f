/*
 * Shows an icon button whose click only sets the shared Boolean state to true; this code never
 * sets it back to false.
 */
package profile

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun IconButtonContent(state: MutableState<Boolean>) {
    IconButton(
        onClick = { state.value = true },
        content = AddChildComposableSingletons.iconButtonContent)
}
