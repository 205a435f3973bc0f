/*
 * Commits the date picker's current selection, which is null when nothing is picked, into the
 * selected-date state and only then hides the picker by setting its flag to false.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package profile

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState

/**
 * 同步日期选择器状态操作
 */
class SyncDatePickerAction(
    private val datePickerState: DatePickerState,
    private val selectedDateMillisState: MutableState<Long?>,
    private val showDatePickerState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedDateMillisState.value = datePickerState.selectedDateMillis
        showDatePickerState.value = false
    }
}
