/*
 * Builds a Hilt ViewModel factory inside a composable by unwrapping the current context to its
 * ComponentActivity and pairing it with the owner's default factory.
 */
package app.ui.hilt

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider

/**
 * 创建 Hilt 注入的 ViewModelFactory。
 */
object HiltViewModelUtils {

    /**
     * 从最近的 Activity 上下文和 owner 的默认工厂创建 ViewModelFactory；
     * owner 没有默认工厂时返回 null。
     */
    @Composable
    fun createHiltViewModelFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory? {
        if (owner !is HasDefaultViewModelProviderFactory) return null

        var context = LocalContext.current
        val defaultFactory = owner.defaultViewModelProviderFactory

        // Peels ContextWrapper layers through baseContext. Any non-wrapper context met before an
        // activity throws IllegalStateException, so the composable must run under an
        // activity-backed context.
        while (context !is ComponentActivity) {
            val baseContext = when (context) {
                is ContextWrapper -> context.baseContext
                else -> throw IllegalStateException(
                    "Expected an activity context for creating a HiltViewModelFactory " +
                            "but instead found: $context"
                )
            }
            context = baseContext
        }

        // When the loop exits, context has been smart-cast to ComponentActivity.
        return HiltViewModelFactory(context, defaultFactory)
    }
}
