/*
 * Saves each collected scroll offset in the view model's prefs and clamps negative values to zero,
 * so -5 becomes 0.
 */
package com.quarero.ui.screens.profile

import kotlinx.coroutines.flow.FlowCollector

class ScrollOffsetCollector<T>(
    private val model: ProfileViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each emitted value must be an Int at runtime, or this cast throws.
        val remembered = (value as Int).coerceAtLeast(0)
        model.prefs.put("profile_scroll_offset", remembered)
    }
}
