package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * NavArgument configuration that sets the argument type to string
 */
internal object StringNavArgumentSetup : (NavArgumentBuilder) -> Unit {
    /**
     * The builder is typed as a plain string, so the argument reaches the screen through
     * getString.
     */
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
