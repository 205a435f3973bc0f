package app.ui.create

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Top-bar slot content: an IconButton that runs the given click handler.
 */
internal class BackIconButtonLambda(
    private val changed: Int,
    private val onClick: () -> Unit
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * Both the composer and the flags are ignored; the content is the shared icon.
     */
    override fun invoke(composer: Composer?, intValue: Int) {
        IconButton(onClick = onClick, content = ButtonLabelContent.iconContent)
    }
}
