/*
 * A composable lambda object that stores SettingsSection's arguments and calls SettingsSection
 * with them when invoked.
 */
package settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class OtpSectionContent(
    val otpCode: String,
    val content: Function2<Composer, Int, Unit>,
    val changedBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Sets the lowest bit on the stored flags and passes them through updateChangedFlags
        // before forwarding.
        val i2 = updateChangedFlags(changedBits or 1)
        SettingsSection(otpCode, content, composer, i2)
    }
}
