/*
 * Shows one input chip for each tag in the observable list, in list order. Clicking a chip runs
 * RemoveTagAction for that tag. Because the list is a SnapshotStateList, changing it recomposes
 * the chips.
 */
package profile

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.InputChip
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Lambda

internal class FlowRowChipsLambda(
    val tags: SnapshotStateList<String>
) : Lambda<Unit>(3), Function3<FlowRowScope, Composer, Int, Unit> {
    override fun invoke(
        p1: FlowRowScope,
        p2: Composer,
        p3: Int
    ) {
        for (element in tags) {
            InputChip(
                selected = false,
                onClick = remember(tags, element) { RemoveTagAction(tags, element) },
                label = ComposableSingletons2(element),
                trailingIcon = AddChildSingletons.tagChipTrailingIcon
            )
        }
    }
}
