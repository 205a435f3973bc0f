/*
 * Switches the language to automatic, clears the dialog flag, then calls onDone, so onDone runs
 * only after both state changes.
 */
package settings.ui

import androidx.compose.runtime.MutableState
import app.preferences.StringFormatter
import com.quarero.ui.screens.settings.SettingsViewModel

internal class SelectAutoLanguageAction(
	private val viewModel: SettingsViewModel,
	private val onDone: Function0<Unit>,
	private val flag: MutableState<Boolean>,
) : Function0<Unit> {
	override fun invoke() {
		viewModel.updateLanguage(StringFormatter.Language.AUTO)
		flag.value = false
		onDone.invoke()
	}
}
