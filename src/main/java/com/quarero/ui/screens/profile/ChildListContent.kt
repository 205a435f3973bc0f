/*
 * Renders the profile header from a Success state and wires three header callbacks. Previous-child
 * taps go straight to PreviousChildAction, which updates the view model's state. Add and edit taps
 * are wrapped in invoker objects, so each click reaches its handler only through onAction.
 */
package com.quarero.ui.screens.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class ChildListContent(
    val uiState: ProfileUiState,
    val onAction: (() -> Unit) -> Unit,
    val onAddChild: () -> Unit,
    val onEditChild: () -> Unit,
    val viewModel: ProfileViewModel
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // This unchecked cast throws ClassCastException for any non-Success state, so Content must
        // only be called when uiState is Success.
        val success = uiState as ProfileUiState.Success
        ProfileHeaderSection(
            children = success.children,
            currentChildIndex = success.currentChildIndex,
            onPreviousChild = PreviousChildAction(viewModel),
            onAddChild = remember(onAction, onAddChild) { ChildCallbackInvoker(onAction, onAddChild) },
            onEditChild = remember(onAction, onEditChild) { ChildSecondaryCallbackInvoker(onAction, onEditChild) }
        )
    }
}
