/*
 * Draws an icon button that shows the shared back icon and forwards clicks to onClick.
 */
package com.quarero.ui.screens.voice

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.voice.ui.VoiceScreenComposables

@Composable
fun IconButtonContent(onClick: () -> Unit) {
    IconButton(onClick = onClick, content = VoiceScreenComposables.backIcon)
}
