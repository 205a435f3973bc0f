/*
 * Hands the modifier and content unchanged to CustomStoryCard and adds nothing else.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ScreenContentWrapper(
    content: () -> Unit,
    modifier: Modifier
) {
    modifier.let { mod ->
        CustomStoryCard(modifier = mod, content = content)
    }
}
