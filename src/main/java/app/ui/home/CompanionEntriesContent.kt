/*
 * Composable entry point that passes the entries map and all four callbacks unchanged to
 * CompanionHeroSection, so its parameter contract matches that section's exactly.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecord

@Composable
internal fun CompanionEntriesContent(
    entries: Map<CompanionEntryType, CompanionRecord>,
    onCreateTomorrow: () -> Unit,
    onCreateTonight: () -> Unit,
    onViewly: () -> Unit,
    onSelectEntry: (CompanionEntryType, CompanionRecord) -> Unit
) {
    CompanionHeroSection(
        entries = entries,
        onCreateTomorrow = onCreateTomorrow,
        onCreateTonight = onCreateTonight,
        onViewly = onViewly,
        onSelectEntry = onSelectEntry
    )
}
