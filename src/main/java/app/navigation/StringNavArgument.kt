/*
 * Argument configurator that sets a NavArgumentBuilder's type to StringType; the static instance
 * field lets every caller share one object.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * 字符串类型的导航参数
 */
class StringNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }

    companion object {
        @JvmField
        val instance = StringNavArgument()
    }
}
