/*
 * Renders a tappable back arrow that runs the caller's onClick.
 */
package app.voice.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun BackIconButton(onClick: () -> Unit) {
    // The auto-mirrored arrow flips for right-to-left layouts, and the content description labels
    // it for screen readers.
    IconButton(onClick = onClick) { Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回"
    ) }
}
