package feedback

import com.quarero.ui.screens.feedback.FeedbackViewModel
import kotlinx.coroutines.flow.update

/**
 * 内部类：截图移除器
 * 作用：移除指定索引的截图，同时更新 ViewModel 中的图片状态
 *
 * @param viewModel 反馈模块 ViewModel，用于获取和更新 UI 状态
 * @param index     需要移除的截图索引
 */
internal class ScreenshotRemover(
    private val viewModel: FeedbackViewModel,
    private val index: Int
) : () -> Unit {

    /**
     * The two lists are trimmed separately, so an index past the end of one list leaves that list
     * unchanged. For example, with 3 images and 2 URLs, index 2 removes only the image.
     */
    override fun invoke() {
        // 获取当前 UI 状态
        val currentState = viewModel.uiState.value

        // 复制选中的图片列表
        val newSelectedImages = currentState.selectedImages.toMutableList()

        // 复制已上传的图片 URL 列表
        val newUploadedUrls = currentState.uploadedImageUrls.toMutableList()

        // 安全移除指定索引的图片
        if (index < newSelectedImages.size) {
            newSelectedImages.removeAt(index)
        }

        // 安全移除指定索引的图片 URL
        if (index < newUploadedUrls.size) {
            newUploadedUrls.removeAt(index)
        }

        // 更新 ViewModel 的 UI 状态
        viewModel.uiState.update {
            // The lists come from the state read at the start, so this replaces any change made to
            // them after that read.
            it.copy(
                selectedImages = newSelectedImages,
                uploadedImageUrls = newUploadedUrls
            )
        }
    }
}
