/*
 * Lays out the create screen as one scrolling column: a header, then the child selector fed from
 * the current UI state, then the custom story form. The form's submit action is built from the
 * view model and from the caller's mutable input, dialog, selection, page and loading states.
 * Submitting can therefore read and change state that the caller owns and that outlives this body.
 */
package app.ui.create

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarero.ui.screens.create.CreateViewModel
import app.theme.AppColors

class CreateScreenBody(
    val viewModel: CreateViewModel,
    val uiState: androidx.compose.runtime.State<CreateUiState>,
    val inputText: MutableState<String>,
    val showDialog: MutableState<Boolean>,
    val selectedIndex: MutableState<Int>,
    val pageIndex: MutableState<Int>,
    val isLoading: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column(
            Modifier.fillMaxSize().background(AppColors.background).verticalScroll(rememberScrollState()).padding((16).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            headerSection()
            androidx.compose.foundation.layout.Spacer(Modifier.height((16).dp))
            // Reading uiState.value during composition subscribes this body to the state. A new
            // children list or selected child therefore recomposes the selector.
            val createUiState = uiState.value
            childSelectorSection(createUiState.children, createUiState.selectedChild, SelectChildReference(viewModel))
            androidx.compose.foundation.layout.Spacer(Modifier.height((16).dp))
            // A fresh submit action object is created on every recomposition and captures the
            // current state holders.
            customStoryForm(uiState.value, viewModel, CreateSubmitAction(viewModel, inputText, showDialog, selectedIndex, pageIndex, isLoading))
        }
    }
}
