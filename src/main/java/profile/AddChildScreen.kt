package profile

import app.i18n.localize
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.DateFormatter
import app.profile.state.updateChildCoroutine
import app.theme.AppColors
import app.ui.components.SecondaryPageScaffold
import coil.compose.AsyncImage
import com.quarero.ui.screens.profile.viewmodel.ChildProfileViewModel
import kotlinx.coroutines.launch

/**
 * 添加或编辑宝宝档案。childId 为 null 时新建；否则编辑该宝宝，并可点头像换图（选中即上传保存）。
 * 名字为空时保存不做任何事（见 [SaveProfileAction]）。
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun AddChildScreen(
    childId: String? = null,
    onChildAdded: () -> Unit,
    onBackClick: () -> Unit,
    viewModel: ChildProfileViewModel? = null,
) {
    val model = viewModel ?: hiltViewModel<ChildProfileViewModel>()
    val uiState = model.uiState.collectAsState()
    val name = remember { mutableStateOf("") }
    val nickname = remember { mutableStateOf("") }
    val ageText = remember { mutableStateOf("") }
    val age = remember { mutableStateOf<Int?>(null) }
    val birthday = remember { mutableStateOf<Long?>(null) }
    val school = remember { mutableStateOf("") }
    val notes = remember { mutableStateOf("") }
    val interestInput = remember { mutableStateOf("") }
    val allergyInput = remember { mutableStateOf("") }
    val interests = remember { mutableStateListOf<String>() }
    val allergies = remember { mutableStateListOf<String>() }
    val isSaving = remember { mutableStateOf(false) }
    val showDatePicker = remember { mutableStateOf(false) }

    val existing = childId?.let { id -> uiState.value.children.firstOrNull { it.id.toString() == id } }
    // The form is filled once, when the child to edit has loaded.
    LaunchedEffect(existing?.id) {
        if (existing != null) {
            name.value = existing.name
            nickname.value = existing.nickname.orEmpty()
            age.value = existing.age
            ageText.value = existing.age?.toString().orEmpty()
            birthday.value = existing.birthday?.let { DateFormatter.parse(it) }?.takeIf { it > 0L }
            school.value = existing.dreamJob.orEmpty()
            notes.value = existing.personality.orEmpty()
            interests.clear(); existing.likes?.split(",")?.filter { it.isNotBlank() }?.let { interests.addAll(it) }
            allergies.clear(); existing.dislikes?.split(",")?.filter { it.isNotBlank() }?.let { allergies.addAll(it) }
        }
    }
    // A failed save shows the error and lets the button be pressed again.
    LaunchedEffect(uiState.value.errorMessage) { if (uiState.value.errorMessage != null) isSaving.value = false }

    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null && existing != null) {
            model.viewModelScope.launch { model.updateChildCoroutine(existing.copy(avatar = uri.toString()), null) }
        }
    }
    val onSave = SaveProfileAction(childId, model, onChildAdded, name, isSaving, uiState, school, birthday, age, nickname, interests, allergies, notes)

    SecondaryPageScaffold(title = localize(if (childId == null) "添加宝宝" else "编辑宝宝"), onBackClick = onBackClick) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (existing != null) {
                Box(Modifier.size(72.dp).clip(CircleShape).clickable(onClick = PickImageAction(picker))) {
                    val avatar = existing.avatar
                    if (avatar.isNullOrBlank()) AvatarPlaceholder(existing.gender)
                    else AsyncImage(model = avatar, contentDescription = localize("宝宝头像"), modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                }
            }
            OutlinedTextField(name.value, SetTextLambda(name), Modifier.fillMaxWidth(), label = { Text(localize("名字")) }, singleLine = true)
            OutlinedTextField(nickname.value, SetStateTextAction(nickname), Modifier.fillMaxWidth(), label = { Text(localize("小名")) }, singleLine = true)
            OutlinedTextField(
                ageText.value,
                { text -> ageText.value = text.filter(Char::isDigit); age.value = ageText.value.toIntOrNull() },
                Modifier.fillMaxWidth(),
                label = { Text(localize("年龄")) },
                singleLine = true,
            )
            OutlinedButton(onClick = SetTrueAction(showDatePicker), modifier = Modifier.fillMaxWidth()) {
                Text(birthday.value?.let { DateFormatter.formatMillis(it) } ?: localize("选择生日"))
            }
            OutlinedTextField(
                interestInput.value, SetStateTextListener(interestInput), Modifier.fillMaxWidth(),
                label = { Text(localize("喜欢的东西")) }, singleLine = true, trailingIcon = { AddChildButtonContent(interestInput, interests)() },
            )
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp), content = { ChipsRowContent(interests)(this) })
            OutlinedTextField(
                allergyInput.value, SetStateTextListener(allergyInput), Modifier.fillMaxWidth(),
                label = { Text(localize("不喜欢的东西")) }, singleLine = true, trailingIcon = { AddChildButtonContent(allergyInput, allergies)() },
            )
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp), content = { ChipsRowContent(allergies)(this) })
            OutlinedTextField(school.value, SetStateTextListener(school), Modifier.fillMaxWidth(), label = { Text(localize("梦想职业")) }, singleLine = true)
            OutlinedTextField(notes.value, SetStateTextListener(notes), Modifier.fillMaxWidth(), label = { Text(localize("性格")) })
            uiState.value.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            Button(
                onClick = onSave,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isSaving.value,
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                content = { SaveLabelContent(isSaving)(this) },
            )
        }
    }

    if (showDatePicker.value) {
        val state = rememberDatePickerState(initialSelectedDateMillis = birthday.value)
        DatePickerDialog(
            onDismissRequest = ResetFlagAction(showDatePicker),
            confirmButton = { TextButton(onClick = SyncDatePickerAction(state, birthday, showDatePicker)) { Text(localize("确定")) } },
            dismissButton = { TextButton(onClick = ResetFlagAction(showDatePicker)) { Text(localize("取消")) } },
        ) { DatePicker(state) }
    }
}
