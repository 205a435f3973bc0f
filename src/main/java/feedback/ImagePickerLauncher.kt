package feedback

/**
 * 内部类：图片选择启动器
 * 作用：用于触发系统图片选择器
 */
internal class ImagePickerLauncher(
    private val launcher: androidx.activity.result.ActivityResultLauncher<String>
) : () -> Unit {

    override fun invoke() {
        launcher.launch("image/*")
    }
}
