package profile

import androidx.compose.runtime.updateChangedFlags
import com.quarero.ui.screens.profile.VoiceBankCard

/** 重组时以相同参数重新调用 [VoiceBankCard]。 */
class ChildListUpdater(private val items: List<VoiceModelData>, private val onAdd: () -> Unit, private val onDone: () -> Unit, private val onSelect: Function1<String, Unit>, private val flags: Int) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * This restarts VoiceBankCard with its captured arguments. `flags or 1` sets the bit that
     * forces recomposition, so the card does not skip.
     */
    override fun invoke(p1: androidx.compose.runtime.Composer, p2: Int) {
        VoiceBankCard(items, onAdd, onDone, onSelect, p1, updateChangedFlags(flags or 1))
    }
}
