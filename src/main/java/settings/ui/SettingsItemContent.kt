/*
 * A composable lambda object that keeps OtpSection's six arguments and forwards them together with
 * the composer when invoked.
 */
package settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.quarero.ui.screens.settings.OtpSection

class SettingsItemContent(
    val title: String,
    val value: String,
    val onValueChange: Function1<String, Unit>,
    val index: Int,
    val onClick: Function0<Unit>,
    val changedBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Sets the lowest bit on the captured flags and passes them through updateChangedFlags,
        // the same way as in OtpSectionContent.
        val i2 = updateChangedFlags(changedBits or 1)
        OtpSection(title, value, onValueChange, index, onClick, composer, i2)
    }
}
