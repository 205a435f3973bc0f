package app.ui.create

import androidx.compose.runtime.Composer

class InfoRowContent(
    private val title: String,
    private val subtitle: String,
    private val enabled: Boolean,
) : Function2<Composer?, Int, Unit> {
    /**
     * Composable body forwarding title, subtitle and enabled to childAvatarOrInitial.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        childAvatarOrInitial(title, subtitle, enabled)
    }
}
