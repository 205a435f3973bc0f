/*
 * Holds a child profile and its tap and long-press handlers so that ChildCard can later be drawn
 * by a plain call with no arguments.
 */
package profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.quarero.data.model.ChildProfile
import kotlin.jvm.internal.Lambda

class ChildCardBlock(

    private val profile: ChildProfile,

    private val onClick: () -> Unit,

    private val onLongClick: () -> Unit

) {

    @Composable
    operator fun invoke() {

        ChildCard(

            profile,

            onClick,

            onLongClick

        )

    }

}
