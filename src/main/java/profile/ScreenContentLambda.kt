/*
 * Composable function object that draws AvatarPlaceholder with the optional title resource id
 * given at construction.
 */
package profile

import androidx.compose.runtime.Composable

/**
 * 屏幕内容Lambda - @Composable函数
 */
class ScreenContentLambda(
    private val titleResId: Int?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AvatarPlaceholder(titleResId)
    }
}
