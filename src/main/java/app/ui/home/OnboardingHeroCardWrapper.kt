/*
 * Adapts the hero card to a two-argument Compose lambda by forwarding the stored flag, story and
 * four callbacks to HomeOnboardingHeroCard. The Composer, the Int and changedFlags are not passed
 * on.
 */
package app.ui.home

import androidx.compose.runtime.Composer

import com.quarero.data.model.Story

internal class OnboardingHeroCardWrapper(

    internal val isReady: Boolean,

    internal val story: Story?,

    internal val onPrimaryClick: () -> Unit,

    internal val onSecondaryClick: () -> Unit,

    internal val onCustomizeClick: () -> Unit,

    internal val onStoryClick: (Story) -> Unit,

    internal val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composable: Composer, composer: Int) {
        HomeOnboardingHeroCard(isReady, story, onPrimaryClick, onSecondaryClick, onCustomizeClick, onStoryClick)
    }
}
