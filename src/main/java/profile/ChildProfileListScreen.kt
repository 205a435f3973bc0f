package profile

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.background
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.preferences.StringFormatter
import app.theme.AppColors
import app.ui.components.SecondaryPageScaffold
import com.quarero.data.model.ChildProfile
import com.quarero.ui.screens.profile.viewmodel.ChildProfileViewModel
import kotlinx.coroutines.launch

/** 孩子档案列表：点卡片编辑，点删除图标确认后删除；每次回到此页重新加载。 */
@Composable
fun ChildProfileListScreen(
    onBackClick: () -> Unit,
    onAddChild: () -> Unit,
    onEditProfile: (String) -> Unit,
    viewModel: ChildProfileViewModel = hiltViewModel(),
) {
    val scope = rememberCoroutineScope()
    // Starts empty, so the empty-state branch can show until the first load fills the list.
    val profiles = remember { mutableStateOf<List<ChildProfile>>(emptyList()) }
    val isRequesting = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    // Remembered so the observer rebuilt for a new lifecycle owner still gets the same flag.
    val hasSkippedInitialResume = remember { mutableStateOf(false) }
    val selectedProfile = remember { mutableStateOf<ChildProfile?>(null) }
    val showDeleteDialog = remember { mutableStateOf(false) }

    // Keyed on Unit, so this first load runs once when the screen enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) { ChildListLoadCoroutine(viewModel.repository, isRequesting, profiles, isLoading).load() }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner: a new owner gets a fresh observer, and onDispose removes the
    // old one so a screen that has left stops reloading.
    DisposableEffect(lifecycleOwner) {
        val observer = ResumeObserver(hasSkippedInitialResume, scope, isRequesting, viewModel.repository, profiles, isLoading)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    SecondaryPageScaffold(
        title = localize("孩子档案管理"),
        onBackClick = onBackClick,
        actions = { IconButton(onClick = onAddChild, content = ChildProfileListComposables.addIconLambda) },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // The spinner wins over both the empty state and the list while a load is marked as
            // running.
            if (isLoading.value) {
                CircularProgressIndicator(Modifier.align(Alignment.Center), color = AppColors.primary)
            } else if (profiles.value.isEmpty()) {
                Column(
                    Modifier.align(Alignment.Center).padding(32.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(localize("还没有添加宝宝"), color = AppColors.textSecondary)
                    Button(
                        onClick = onAddChild,
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                        content = ChildProfileListComposables.addButtonLambda,
                    )
                }
            } else {
                LazyColumn(
                    Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    ChildProfileListLazyContent(profiles, onEditProfile, 0, selectedProfile, showDeleteDialog)
                }
            }
        }
    }

    // Read once into a local, so the null check smart-casts and the dialog text and the delete use
    // the same profile.
    val profile = selectedProfile.value
    // Both flags are needed: with the dialog flag set but no profile selected, nothing is shown.
    if (showDeleteDialog.value && profile != null) {
        AlertDialog(
            onDismissRequest = HideDialogAction(showDeleteDialog),
            title = ChildProfileListComposables.confirmDeleteLambda,
            text = { Text(StringFormatter.format("确定要删除%s的档案吗？", profile.name)) },
            confirmButton = {
                TextButton(
                    onClick = { scope.launch { DeleteChildProfileEffect(viewModel.repository, profile, profiles, showDeleteDialog, selectedProfile) } },
                    content = ChildProfileListComposables.deleteButtonLambda,
                )
            },
            dismissButton = { TextButton(onClick = HideDialogAction(showDeleteDialog), content = ChildProfileListComposables.cancelButtonLambda) },
        )
    }
}

/** 孩子卡片：点卡片走 onClick，卡内删除图标走 onLongClick。 */
@Composable
fun ChildCard(profile: ChildProfile, onClick: () -> Unit, onLongClick: () -> Unit) {
    // A tap anywhere on the card goes to onClick; onLongClick is handed to the card content, not
    // to the Card.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        content = { ChildCardContent(profile, onLongClick)(this) },
    )
}

/** 无头像时的占位：按性别着色的圆形图标。 */
@Composable
fun AvatarPlaceholder(gender: Int?) {
    // Gender 0 gets the secondary colour; every other value, null included, gets the primary
    // colour. The circle behind the icon uses that colour at 15% alpha.
    Box(
        Modifier.size(56.dp).clip(CircleShape).background((if (gender == 0) AppColors.secondary else AppColors.primary).copy(alpha = 0.15f)),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is decorative, so it has no content description.
        Icon(Icons.Filled.Face, contentDescription = null, tint = if (gender == 0) AppColors.secondary else AppColors.primary)
    }
}
