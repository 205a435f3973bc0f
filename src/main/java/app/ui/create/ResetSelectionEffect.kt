/*
 * Checks isOpen once per call. While it is true, nothing changes. When it is false, the selected
 * text becomes null and both the segment and recording flags become false.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

/**
 * 如果 isOpen 为 false，重置相关选择状态
 */
fun resetSelectionEffect(
    isOpen: MutableState<Boolean>,
    selectedText: MutableState<String?>,
    isSelectingTextSegment: MutableState<Boolean>,
    isRecordingActive: MutableState<Boolean>
) {
    isOpen.value.takeIf { v -> !v }?.let { shouldReset ->
        selectedText.value = null
        isSelectingTextSegment.value = false
        isRecordingActive.value = false
    }
}
