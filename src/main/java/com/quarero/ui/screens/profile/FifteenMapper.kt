/*
 * Maps every Int input to 15 and ignores the argument, so both 0 and 99 give 15.
 */
package com.quarero.ui.screens.profile

object FifteenMapper : (Int) -> Int {
    override fun invoke(value: Int): Int = 15
}
