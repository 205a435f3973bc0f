/*
 * A function object that returns 15 for every index it receives.
 */
package com.quarero.ui.screens.profile

object SectionCountProvider : (Int) -> Int {
    override fun invoke(index: Int) = 15
}
