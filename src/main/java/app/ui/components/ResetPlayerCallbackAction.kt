package app.ui.components

// A custom Function0 implementation for resetting player callback
class ResetPlayerCallbackAction(
    private val holder: AudioPlayerHolder,
    private val action: ButtonConfig
) : Function0<Unit> {

    /**
     * Same order as the reset action: release first, then run the button's action.
     */
    override fun invoke() {
        holder.release()
        action.action()
    }
}
