/*
 * Hands the modifier and content unchanged to EducationalStoryCard and adds nothing else.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ModifierContentWrapper(
    content: () -> Unit,
    modifier: Modifier
) {
    modifier.let { mod ->
        EducationalStoryCard(modifier = mod, content = content)
    }
}
