/*
 * Adds two icon buttons to a top-bar row: help, and an add button that calls onMoreClick with
 * null.
 */
package com.quarero.ui.screens.voice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.voice.ui.VoiceScreenComposables

@Composable
fun RowScope.TopAppBarActions(
    onHelpClick: () -> Unit,
    onMoreClick: (String?) -> Unit
) {
    IconButton(onClick = onHelpClick, content = VoiceScreenComposables.helpIcon)
    // Keying remember on onMoreClick reuses the wrapper until the callback changes, instead of
    // building one on every recomposition.
    IconButton(onClick = remember(onMoreClick) { NullArgActionA(onMoreClick) }, content = VoiceScreenComposables.addIcon)
}
