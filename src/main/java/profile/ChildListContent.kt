/*
 * Renders the child profile header by passing the child list, the selected index and three
 * callbacks unchanged to ProfileHeaderSection, adding no state or layout of its own.
 */
package profile

import androidx.compose.runtime.Composable
import com.quarero.data.model.ChildProfile
import com.quarero.ui.screens.profile.ProfileHeaderSection

@Composable
private fun ChildListContent(
    childProfiles: List<ChildProfile>,
    selectedIndex: Int,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    onTertiary: () -> Unit
) {
    ProfileHeaderSection(
        childProfiles = childProfiles,
        selectedIndex = selectedIndex,
        onPrimary = onPrimary,
        onSecondary = onSecondary,
        onTertiary = onTertiary
    )
}
