/*
 * Wraps a voice-id callback in its own function object and forwards each id unchanged.
 */
package com.quarero.ui.screens.voice

class VoiceIdCallback(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(voiceId: String) {
        callback(voiceId)
    }
}
