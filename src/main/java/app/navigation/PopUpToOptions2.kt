/*
 * NavigateReportAction passes this to navigate; it pops up to destination id 0 and removes that
 * target too.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

/** popUpTo(0) { inclusive = true } */
internal object PopUpToOptions2 : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(0, PopUpToInclusiveOptions3)
    }
}
