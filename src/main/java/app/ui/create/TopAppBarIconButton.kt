/*
 * Top-bar navigation button that calls onCloseClick. It draws the icon from
 * EntryTypeSelectorSingletons.
 */
package app.ui.create

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun TopAppBarIconButton(onCloseClick: () -> Unit) {
    IconButton(onClick = onCloseClick, content = EntryTypeSelectorSingletons.navigationIcon)
}
