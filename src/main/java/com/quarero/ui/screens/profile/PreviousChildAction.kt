package com.quarero.ui.screens.profile

class PreviousChildAction(val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        // Only a Success state with at least one child is changed; any other state is left as it
        // is.
        viewModel._uiState.value.let { state ->
            if (state is ProfileUiState.Success && state.children.isNotEmpty()) {
                // Wraps around to the last child when at the first one
                val prevIndex = if (state.currentChildIndex <= 0) state.children.size - 1 else state.currentChildIndex - 1
                // With three children at index 0 this sets index 2, and a negative index also
                // wraps to the last child.
                viewModel._uiState.value = state.copy(currentChildIndex = prevIndex)
            }
        }
    }
}
