/*
 * Holds the voice model list and its three callbacks, so each recomposition can draw VoiceBankCard
 * again from exactly the same values.
 */
package profile

import androidx.compose.runtime.Composable
import com.quarero.ui.screens.profile.VoiceBankCard

/** 重组时以相同参数重新调用 [VoiceBankCard]。 */
class ChildListUpdater(private val items: List<VoiceModelData>, private val onAdd: () -> Unit, private val onDone: () -> Unit, private val onSelect: Function1<String, Unit>, private val flags: Int) {
    /**
     * This restarts VoiceBankCard with its captured arguments.
     */
    @Composable
    operator fun invoke() {
        // Arguments go through in constructor order: the list, then the add, done and select
        // callbacks.
        VoiceBankCard(items, onAdd, onDone, onSelect)
    }
}
