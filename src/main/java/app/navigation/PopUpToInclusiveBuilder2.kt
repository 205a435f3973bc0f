/*
 * popUpTo configuration marking the pop inclusive, so the target entry goes too.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveBuilder2 : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
