/*
 * Slides and fades screens of an Int-keyed AnimatedContent, in one direction whatever the target
 * value.
 */
package app.ui.login

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

internal object LoginScreenTransitionSpec : Function1<AnimatedContentTransitionScope<Int>, ContentTransform> {
    override fun invoke(scope: AnimatedContentTransitionScope<Int>): ContentTransform {
        // Offsets take the full width, so entering content starts one width to the right and
        // leaving content ends one width to the left; both springs use damping 0.5 and stiffness
        // 1500.
        return (slideInHorizontally(spring(0.5f, 1500f), IntValueSelector) + fadeIn(initialAlpha = 0.0f)) togetherWith
                (slideOutHorizontally(spring(0.5f, 1500f), NegateIntSelector) + fadeOut(targetAlpha = 0.0f))
    }
}
