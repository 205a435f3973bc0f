/*
 * Wraps MenuSection with an identical parameter list and passes every argument through by name,
 * adding no state, layout or logic. A callback added to MenuSection without a default value must
 * also be added here, or this call stops compiling.
 */
package profile

import androidx.compose.runtime.Composable

@Composable
private fun ProfileSectionContent(
    isMember: Boolean,
    onUpgrade: () -> Unit,
    onStoryCoins: () -> Unit,
    onRedeem: () -> Unit,
    onFavorite: () -> Unit,
    onHistory: () -> Unit,
    onGrowth: () -> Unit,
    onEmail: () -> Unit,
    onChildren: () -> Unit,
    onHelp: () -> Unit,
    onAbout: () -> Unit,
    onInvite: () -> Unit,
    onSettings: () -> Unit
) {
    MenuSection(
        isMember = isMember,
        onUpgrade = onUpgrade,
        onStoryCoins = onStoryCoins,
        onRedeem = onRedeem,
        onFavorite = onFavorite,
        onHistory = onHistory,
        onGrowth = onGrowth,
        onEmail = onEmail,
        onChildren = onChildren,
        onHelp = onHelp,
        onAbout = onAbout,
        onInvite = onInvite,
        onSettings = onSettings
    )
}
