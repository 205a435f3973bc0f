/*
 * Invokes removeFromQueue on playerState with the index fixed at construction.
 */
package app.ui.player

import app.login.PlayerService

class SelectIndexAction(
    private val playerState: PlayerService,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        playerState.removeFromQueue(index)
    }
}
