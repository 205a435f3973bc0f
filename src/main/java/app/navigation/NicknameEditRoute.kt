/*
 * Hosts the nickname edit screen. It gets a view model from Hilt and collects that model's state
 * flow, then turns changes in that state into one-off effects: a successful save pops this screen,
 * and an error shows a toast. Names the user confirms go to NicknameSubmitHandler.
 */
package app.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quarero.ui.screens.settings.NicknameEditViewModel
import settings.ui.NicknameEditScreen

internal class NicknameEditRoute(
    private val navController: NavHostController,
    private val context: Context
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val viewModel: NicknameEditViewModel = hiltViewModel()
        val uiState by viewModel.nicknameStateFlow.collectAsState()

        // The key is Unit, so init runs once while this destination stays in composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            viewModel.init()
        }

        // This block reruns each time the flag changes, but only a true value resets the flag and
        // pops the screen.
        LaunchedEffect(uiState.saveSuccess) {
            if (uiState.saveSuccess) {
                viewModel.resetSaveSuccess()
                navController.popBackStack()
            }
        }

        uiState.errorMessage?.let { message ->
            LaunchedEffect(message) {
                android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
                viewModel.clearError()
            }
        }

        NicknameEditScreen(
            initialNickname = uiState.currentNickname,
            isSaving = uiState.isSaving,
            onNavigateBack = PopBackStackOnBack(navController),
            onConfirm = NicknameSubmitHandler(viewModel)
        )
    }
}
