/*
 * Renders a page for editing a nickname, where the user types at most 20 characters or taps one of
 * a fixed set of localized quick choices, then confirms. The text lives in saveable local state
 * that starts from initialNickname. A hasEdited flag records whether the user has touched the
 * field, so a later change to initialNickname replaces the text only before any edit. The confirm
 * button passes the trimmed text to onConfirm only when it is non-empty and differs from the
 * trimmed initial value, and it stays disabled while isSaving is true. Saving and navigation are
 * left to the caller's callbacks.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.SecondaryPageScaffold
import app.theme.AppColors

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NicknameEditScreen(
    initialNickname: String = "",
    isSaving: Boolean = false,
    onNavigateBack: () -> Unit,
    onConfirm: (String) -> Unit = {}
) {
    // rememberSaveable keeps the text and the edited flag across recomposition and configuration
    // changes, and uses the initial values only on first composition.
    var nickname by rememberSaveable { mutableStateOf(initialNickname) }
    var hasEdited by rememberSaveable { mutableStateOf(false) }
    val trimmedNickname = nickname.trim()
    // Both sides are trimmed, so input that is only whitespace, or extra spacing around the
    // current name, does not count as a change: with initialNickname "Tom", typing " Tom " gives
    // "Tom" and hasChanged is false.
    val hasChanged = trimmedNickname.isNotEmpty() && trimmedNickname != initialNickname.trim()

    // Follow a new initial value until the user has edited the field.
    LaunchedEffect(initialNickname) {
        // Once the user has edited the field, a newly arriving initialNickname no longer
        // overwrites the input; the effect restarts each time initialNickname changes.
        if (!hasEdited) {
            nickname = initialNickname
        }
    }

    // The list is rebuilt on every recomposition, and each entry passes through localize, so the
    // chip label and the text written into the field are the same localized string.
    val quickChoices = listOf(
        localize("爸爸"),
        localize("妈妈"),
        localize("爷爷"),
        localize("奶奶"),
        localize("外公"),
        localize("外婆"),
        localize("宝贝"),
        localize("小可爱"),
        localize("乖宝宝"),
    )

    SecondaryPageScaffold(
        title = localize("修改昵称"),
        onBackClick = onNavigateBack,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = localize("请输入新昵称"),
                color = AppColors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White)
                    .border(1.dp, AppColors.border, RoundedCornerShape(12.dp))
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                BasicTextField(
                    value = nickname,
                    onValueChange = {
                        if (it.length <= 20) {
                            hasEdited = true
                            nickname = it
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = MaterialTheme.typography.bodyLarge.copy(
                        color = AppColors.textPrimary,
                    ),
                    decorationBox = { innerField ->
                        if (nickname.isEmpty()) {
                            Text(
                                text = "请输入昵称",
                                color = AppColors.hint,
                                fontSize = 16.sp,
                            )
                        }
                        innerField()
                    },
                )
            }
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The counter switches to the accent colour at exactly 20, the ceiling that
                // onValueChange enforces, so "12/20" stays secondary while "20/20" is highlighted;
                // CenterEnd pins it to the right edge of the full-width Box.
                Text(
                    text = "${nickname.length}/20",
                    color = if (nickname.length >= 20) AppColors.accent else AppColors.textSecondary,
                    fontSize = 12.sp,
                    modifier = Modifier.align(Alignment.CenterEnd),
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = localize("快捷选择"),
                color = AppColors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(modifier = Modifier.height(12.dp))
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                quickChoices.forEach { choice ->
                    Box(
                        modifier = Modifier
                            .background(AppColors.chipBackground, RoundedCornerShape(18.dp))
                            .clickable {
                                // Tapping a chip counts as an edit, so it also stops later
                                // initialNickname values from replacing the text.
                                hasEdited = true
                                nickname = choice
                            }
                            .padding(vertical = 8.dp, horizontal = 14.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = choice,
                            color = AppColors.textPrimary,
                            fontSize = 14.sp,
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.weight(1f))

            // onClick checks hasChanged again, in addition to enabled, and sends the trimmed text,
            // so surrounding spaces never reach onConfirm; disabling the button during isSaving
            // blocks repeated confirmations while a save is running.
            Button(
                onClick = { if (hasChanged) onConfirm(trimmedNickname) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp),
                enabled = hasChanged && !isSaving,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.accent,
                    disabledContainerColor = AppColors.accent.copy(alpha = 0.5f),
                ),
            ) {
                // The button body comes from SaveButtonContent, built from isSaving and applied to
                // the button's RowScope.
                SaveButtonContent(isSaving)(this)
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
