/*
 * A function object that returns the fixed count 15 for every index it receives.
 */
package com.quarero.ui.screens.profile

object ChildCountProvider : (Int) -> Int {
    override fun invoke(index: Int) = 15
}
