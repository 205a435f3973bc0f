/*
 * Two-argument composable callback that draws an IconButton firing the captured onClick, with
 * CompanionEntryScreenSingletons.closeIconContent as its content.
 */
package app.ui.create

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class EntryScreenIconButtonLambda(
    private val changed: Int,
    private val onClick: () -> Unit
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, intValue: Int) {
        IconButton(onClick = onClick, content = CompanionEntryScreenSingletons.closeIconContent)
    }
}
