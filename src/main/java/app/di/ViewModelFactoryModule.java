/*
 * Supplies view-model wiring for an activity from the application and activity-retained components
 * it holds. getViewModelKeys names the view model classes that can be created.
 * getHiltInternalFactoryFactory pairs that set with a new ComponentBundle to make the default
 * factory, and getViewModelComponentBuilder hands out a bare ComponentBundle. Each call builds its
 * own builder, so a saved-state handle set on one never reaches another.
 */
package app.di;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Set;

public final class ViewModelFactoryModule extends ViewModelBindingsBase {
    public final AppComponent context;
    public final ActivityComponent component;

    public ViewModelFactoryModule(AppComponent appComponent, ActivityComponent activityComponent) {
        this.context = appComponent;
        this.component = activityComponent;
    }

    /**
     * Each call yields a new factory backed by the current key set and its own builder.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        Set<String> viewModelClassNames = getViewModelKeys();
        ActivityComponent activityComponent = this.component;
        AppComponent appComponent = this.context;
        // This builder is separate from any returned by getViewModelComponentBuilder, so the two
        // never share a saved-state handle.
        ComponentBundle bundle = new ComponentBundle(appComponent, activityComponent);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelClassNames, bundle);
    }

    /**
     * A new immutable set is built on every call. The simple names FavoritesViewModel and
     * PlayHistoryViewModel each appear in two packages, but their full names differ, so all 36
     * entries stay distinct.
     */
    @Override
    public final Set<String> getViewModelKeys() {
        // Fully qualified names of the view models that can be created.
        String[] viewModelClassNames = {
                "com.quarero.ui.update.AppUpdateViewModel",
                "com.quarero.ui.AppViewModel",
                "com.quarero.ui.screens.profile.viewmodel.ChildProfileViewModel",
                "com.quarero.ui.screens.subscription.CoinBalanceViewModel",
                "com.quarero.ui.screens.subscription.CoinHistoryViewModel",
                "com.quarero.ui.screens.create.CompanionEntryViewModel",
                "com.quarero.ui.screens.create.CompanionRecordDetailViewModel",
                "com.quarero.ui.screens.create.CompanionRecordListViewModel",
                "com.quarero.ui.screens.create.CreateViewModel",
                "com.quarero.ui.screens.settings.DeleteAccountViewModel",
                "com.quarero.ui.screens.discover.DiscoverViewModel",
                "com.quarero.ui.screens.story.EducationalStoriesViewModel",
                "com.quarero.ui.screens.story.EducationalStoryViewModel",
                "com.quarero.ui.screens.profile.ExperienceCodeRedeemViewModel",
                "com.quarero.ui.screens.profile.FavoritesViewModel",
                "com.quarero.ui.screens.profile.viewmodel.FavoritesViewModel",
                "com.quarero.ui.screens.feature.FeatureInterestViewModel",
                "com.quarero.ui.screens.feedback.FeedbackViewModel",
                "com.quarero.ui.screens.home.viewmodel.HomeViewModel",
                "com.quarero.ui.screens.profile.InviteFamilyRewardViewModel",
                "com.quarero.ui.screens.settings.NicknameEditViewModel",
                "com.quarero.ui.screens.onboarding.PermissionSetupViewModel",
                "com.quarero.ui.screens.profile.PlayHistoryViewModel",
                "com.quarero.ui.screens.profile.viewmodel.PlayHistoryViewModel",
                "com.quarero.ui.screens.player.PlayerViewModel",
                "com.quarero.ui.screens.onboarding.PrivacyAgreementViewModel",
                "com.quarero.ui.screens.profile.ProfileViewModel",
                "com.quarero.ui.screens.subscription.PurchaseViewModel",
                "com.quarero.ui.screens.settings.SettingsViewModel",
                "com.quarero.ui.screens.splash.SplashViewModel",
                "com.quarero.ui.screens.story.StoryDetailViewModel",
                "com.quarero.ui.screens.subscription.SubscriptionViewModel",
                "com.quarero.ui.screens.voice.VoiceCloneViewModel",
                "com.quarero.ui.screens.voice.VoiceDetailViewModel",
                "com.quarero.ui.screens.voice.VoiceManagementViewModel",
                "com.quarero.ui.screens.voice.VoiceRecordingViewModel"
        };
        // copyOf keeps the array's order and would drop an exact duplicate.
        return ImmutableSet.copyOf(viewModelClassNames);
    }

    /**
     * Returns a fresh builder each time; callers set the saved-state handle on it before build().
     */
    @Override
    public final ComponentBundle getViewModelComponentBuilder() {
        ActivityComponent activityComponent = this.component;
        AppComponent appComponent = this.context;
        return new ComponentBundle(appComponent, activityComponent);
    }
}
