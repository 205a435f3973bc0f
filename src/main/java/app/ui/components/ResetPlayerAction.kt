package app.ui.components

// A custom Function0 implementation for resetting player audio buttons
 class ResetPlayerAction(
    private val holder: AudioPlayerHolder,
    private val action: ButtonConfig
) : Function0<Unit> {

    /**
     * The player is released before the button's action runs, so the action sees a stopped holder.
     */
    override fun invoke() {
        holder.release()
        action.action()
    }
}
