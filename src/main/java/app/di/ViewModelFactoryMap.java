/*
 * Maps each view model's fully qualified class name to a provider that builds it, and returns that
 * map through getHiltViewModelMap. The constructor gives every field a SwitchingProvider with its
 * own index, and getHiltViewModelMap puts those providers under their class-name keys. Each
 * provider's get() switches on its index to construct one view model from dependencies held by the
 * AppComponent, adding the application Context or the shared SavedStateHandle where a constructor
 * needs them. No provider caches its result, so every get() call constructs a new view model.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import com.quarero.ui.AppViewModel;
import com.quarero.ui.screens.create.CompanionEntryViewModel;

import com.quarero.ui.screens.create.CompanionRecordDetailViewModel;

import com.quarero.ui.screens.create.CompanionRecordListViewModel;

import com.quarero.ui.screens.create.CreateViewModel;

import com.quarero.ui.screens.discover.DiscoverViewModel;

import com.quarero.ui.screens.feature.FeatureInterestViewModel;

import com.quarero.ui.screens.feedback.FeedbackViewModel;

import com.quarero.ui.screens.home.viewmodel.HomeViewModel;

import com.quarero.ui.screens.onboarding.PermissionSetupViewModel;
import com.quarero.ui.screens.onboarding.PrivacyAgreementViewModel;
import com.quarero.ui.screens.player.PlayerViewModel;

import com.quarero.ui.screens.profile.ExperienceCodeRedeemViewModel;

import com.quarero.ui.screens.profile.FavoritesViewModel;

import com.quarero.ui.screens.profile.InviteFamilyRewardViewModel;

import com.quarero.ui.screens.profile.PlayHistoryViewModel;

import com.quarero.ui.screens.profile.ProfileViewModel;

import com.quarero.ui.screens.profile.viewmodel.ChildProfileViewModel;

import com.quarero.ui.screens.settings.DeleteAccountViewModel;

import com.quarero.ui.screens.settings.NicknameEditViewModel;

import com.quarero.ui.screens.settings.SettingsViewModel;

import com.quarero.ui.screens.splash.SplashViewModel;
import com.quarero.ui.screens.story.EducationalStoriesViewModel;

import com.quarero.ui.screens.story.EducationalStoryViewModel;

import com.quarero.ui.screens.story.StoryDetailViewModel;

import com.quarero.ui.screens.subscription.CoinBalanceViewModel;

import com.quarero.ui.screens.subscription.CoinHistoryViewModel;

import com.quarero.ui.screens.subscription.PurchaseViewModel;

import com.quarero.ui.screens.subscription.SubscriptionViewModel;

import com.quarero.ui.screens.voice.VoiceCloneViewModel;

import com.quarero.ui.screens.voice.VoiceDetailViewModel;

import com.quarero.ui.screens.voice.VoiceManagementViewModel;

import com.quarero.ui.screens.voice.VoiceRecordingViewModel;

import com.quarero.ui.update.AppUpdateViewModel;

import repository.StoryRepository;
import repository.SubscriptionRepository;
import repository.VoiceRepository;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Each field is paired with one index in the constructor and one key in getHiltViewModelMap. The
 * index picks the case in SwitchingProvider.get and the key is the lookup string. A field that has
 * no key can never be looked up, and an index that has no case throws AssertionError.
 */
public final class ViewModelFactoryMap extends ViewModelFactories {
    public final SwitchingProvider<AppUpdateViewModel> appUpdateViewModel;

    public final SwitchingProvider<AppViewModel> appViewModel;

    public final SwitchingProvider<ChildProfileViewModel> childProfileViewModel;

    public final SwitchingProvider<CoinBalanceViewModel> coinBalanceViewModel;

    public final SwitchingProvider<CoinHistoryViewModel> coinHistoryViewModel;

    public final SwitchingProvider<CompanionEntryViewModel> companionEntryViewModel;

    public final SwitchingProvider<CompanionRecordDetailViewModel> companionRecordDetailViewModel;

    public final SwitchingProvider<CompanionRecordListViewModel> companionRecordListViewModel;

    public final SwitchingProvider<CreateViewModel> createViewModel;

    public final SwitchingProvider<DeleteAccountViewModel> deleteAccountViewModel;

    public final SwitchingProvider<DiscoverViewModel> discoverViewModel;

    public final SwitchingProvider<EducationalStoriesViewModel> educationalStoriesViewModel;

    public final SwitchingProvider<EducationalStoryViewModel> educationalStoryViewModel;

    public final SwitchingProvider<ExperienceCodeRedeemViewModel> experienceCodeRedeemViewModel;

    public final SwitchingProvider<FavoritesViewModel> favoritesViewModel;

    /* pending 15 com.quarero.ui.screens.profile.viewmodel.FavoritesViewModel
    public final SwitchingProvider<com.quarero.ui.screens.profile.viewmodel.FavoritesViewModel> favoritesViewModel2;
    pending 15 */

    public final SwitchingProvider<FeatureInterestViewModel> featureInterestViewModel;

    public final SwitchingProvider<FeedbackViewModel> feedbackViewModel;

    public final SwitchingProvider<HomeViewModel> homeViewModel;

    public final SwitchingProvider<InviteFamilyRewardViewModel> inviteFamilyRewardViewModel;

    public final SwitchingProvider<NicknameEditViewModel> nicknameEditViewModel;

    public final SwitchingProvider<PermissionSetupViewModel> permissionSetupViewModel;

    public final SwitchingProvider<PlayHistoryViewModel> playHistoryViewModel;

    /**
     * Has the same simple name as playHistoryViewModel but belongs to the profile.viewmodel
     * package, so it is written fully qualified and has its own index, 23, and its own map key.
     */
    public final SwitchingProvider<com.quarero.ui.screens.profile.viewmodel.PlayHistoryViewModel> playHistoryViewModel2;

    public final SwitchingProvider<PlayerViewModel> playerViewModel;

    public final SwitchingProvider<PrivacyAgreementViewModel> privacyAgreementViewModel;

    public final SwitchingProvider<ProfileViewModel> profileViewModel;

    public final SwitchingProvider<PurchaseViewModel> purchaseViewModel;

    public final SwitchingProvider<SettingsViewModel> settingsViewModel;

    public final SwitchingProvider<SplashViewModel> splashViewModel;

    public final SwitchingProvider<StoryDetailViewModel> storyDetailViewModel;

    public final SwitchingProvider<SubscriptionViewModel> subscriptionViewModel;

    public final SwitchingProvider<VoiceCloneViewModel> voiceCloneViewModel;

    public final SwitchingProvider<VoiceDetailViewModel> voiceDetailViewModel;

    public final SwitchingProvider<VoiceManagementViewModel> voiceManagementViewModel;

    public final SwitchingProvider<VoiceRecordingViewModel> voiceRecordingViewModel;

    /**
     * The single SavedStateHandle given at construction is passed to every CreateViewModel and
     * ProfileViewModel that these providers build, so those instances share one handle object.
     */
    public final SavedStateHandle owner;

    /**
     * Creates all providers eagerly but constructs no view model. Each provider keeps the
     * AppComponent and a back reference to this map, so its get can reach both the app-level
     * dependencies and owner.
     */
    public ViewModelFactoryMap(AppComponent appComponent, ActivityComponent activityComponent, 
            SavedStateHandle owner) {
        this.owner = owner;

        // The index must match the case label in SwitchingProvider.get: index 0 builds
        // AppUpdateViewModel. If this provider were given 1, it would return an AppViewModel under
        // the AppUpdateViewModel key, and the unchecked (T) cast inside get would not catch the
        // mismatch because of type erasure.
        this.appUpdateViewModel = new SwitchingProvider<AppUpdateViewModel>(appComponent, this, 0);

        this.appViewModel = new SwitchingProvider<AppViewModel>(appComponent, this, 1);

        this.childProfileViewModel = new SwitchingProvider<ChildProfileViewModel>(appComponent, this, 2);

        this.coinBalanceViewModel = new SwitchingProvider<CoinBalanceViewModel>(appComponent, this, 3);

        this.coinHistoryViewModel = new SwitchingProvider<CoinHistoryViewModel>(appComponent, this, 4);

        this.companionEntryViewModel = new SwitchingProvider<CompanionEntryViewModel>(appComponent, this, 5);

        this.companionRecordDetailViewModel = new SwitchingProvider<CompanionRecordDetailViewModel>(appComponent, this, 6);

        this.companionRecordListViewModel = new SwitchingProvider<CompanionRecordListViewModel>(appComponent, this, 7);

        this.createViewModel = new SwitchingProvider<CreateViewModel>(appComponent, this, 8);

        this.deleteAccountViewModel = new SwitchingProvider<DeleteAccountViewModel>(appComponent, this, 9);

        this.discoverViewModel = new SwitchingProvider<DiscoverViewModel>(appComponent, this, 10);

        this.educationalStoriesViewModel = new SwitchingProvider<EducationalStoriesViewModel>(appComponent, this, 11);

        this.educationalStoryViewModel = new SwitchingProvider<EducationalStoryViewModel>(appComponent, this, 12);

        this.experienceCodeRedeemViewModel = new SwitchingProvider<ExperienceCodeRedeemViewModel>(appComponent, this, 13);

        this.favoritesViewModel = new SwitchingProvider<FavoritesViewModel>(appComponent, this, 14);

        /* pending 15 com.quarero.ui.screens.profile.viewmodel.FavoritesViewModel
        this.favoritesViewModel2 = new SwitchingProvider<com.quarero.ui.screens.profile.viewmodel.FavoritesViewModel>(appComponent, this, 15);
        pending 15 */

        this.featureInterestViewModel = new SwitchingProvider<FeatureInterestViewModel>(appComponent, this, 16);

        this.feedbackViewModel = new SwitchingProvider<FeedbackViewModel>(appComponent, this, 17);

        this.homeViewModel = new SwitchingProvider<HomeViewModel>(appComponent, this, 18);

        this.inviteFamilyRewardViewModel = new SwitchingProvider<InviteFamilyRewardViewModel>(appComponent, this, 19);

        this.nicknameEditViewModel = new SwitchingProvider<NicknameEditViewModel>(appComponent, this, 20);

        this.permissionSetupViewModel = new SwitchingProvider<PermissionSetupViewModel>(appComponent, this, 21);

        this.playHistoryViewModel = new SwitchingProvider<PlayHistoryViewModel>(appComponent, this, 22);

        this.playHistoryViewModel2 = new SwitchingProvider<com.quarero.ui.screens.profile.viewmodel.PlayHistoryViewModel>(appComponent, this, 23);

        this.playerViewModel = new SwitchingProvider<PlayerViewModel>(appComponent, this, 24);

        this.privacyAgreementViewModel = new SwitchingProvider<PrivacyAgreementViewModel>(appComponent, this, 25);

        this.profileViewModel = new SwitchingProvider<ProfileViewModel>(appComponent, this, 26);

        this.purchaseViewModel = new SwitchingProvider<PurchaseViewModel>(appComponent, this, 27);

        this.settingsViewModel = new SwitchingProvider<SettingsViewModel>(appComponent, this, 28);

        this.splashViewModel = new SwitchingProvider<SplashViewModel>(appComponent, this, 29);

        this.storyDetailViewModel = new SwitchingProvider<StoryDetailViewModel>(appComponent, this, 30);

        this.subscriptionViewModel = new SwitchingProvider<SubscriptionViewModel>(appComponent, this, 31);

        this.voiceCloneViewModel = new SwitchingProvider<VoiceCloneViewModel>(appComponent, this, 32);

        this.voiceDetailViewModel = new SwitchingProvider<VoiceDetailViewModel>(appComponent, this, 33);

        this.voiceManagementViewModel = new SwitchingProvider<VoiceManagementViewModel>(appComponent, this, 34);

        // 35 is the highest index. get has cases up to 35, and its default branch throws for
        // anything larger.
        this.voiceRecordingViewModel = new SwitchingProvider<VoiceRecordingViewModel>(appComponent, this, 35);
    }

    /**
     * Returns an immutable map from fully qualified class name to provider. A caller finds a
     * provider only with the exact class name string, and a name missing from this map has no
     * provider here. The two PlayHistoryViewModel keys differ only in their package part, so both
     * can sit in the map.
     */
    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // validates the expected size before the builder is sized with it
        Preconditions.checkArgument(36 >= 0, "expectedSize cannot be negative but was: %s", 36);
        // The raw builder type lets providers of different T go in as values. An expected size of
        // 36 only presizes the builder; it neither limits nor pads the entries.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(36);
        builder.put("com.quarero.ui.update.AppUpdateViewModel", appUpdateViewModel);
        builder.put("com.quarero.ui.AppViewModel", appViewModel);
        builder.put("com.quarero.ui.screens.profile.viewmodel.ChildProfileViewModel", childProfileViewModel);

        builder.put("com.quarero.ui.screens.subscription.CoinBalanceViewModel", coinBalanceViewModel);

        builder.put("com.quarero.ui.screens.subscription.CoinHistoryViewModel", coinHistoryViewModel);

        builder.put("com.quarero.ui.screens.create.CompanionEntryViewModel", companionEntryViewModel);

        builder.put("com.quarero.ui.screens.create.CompanionRecordDetailViewModel", companionRecordDetailViewModel);

        builder.put("com.quarero.ui.screens.create.CompanionRecordListViewModel", companionRecordListViewModel);

        builder.put("com.quarero.ui.screens.create.CreateViewModel", createViewModel);

        builder.put("com.quarero.ui.screens.settings.DeleteAccountViewModel", deleteAccountViewModel);

        builder.put("com.quarero.ui.screens.discover.DiscoverViewModel", discoverViewModel);

        builder.put("com.quarero.ui.screens.story.EducationalStoriesViewModel", educationalStoriesViewModel);

        builder.put("com.quarero.ui.screens.story.EducationalStoryViewModel", educationalStoryViewModel);

        builder.put("com.quarero.ui.screens.profile.ExperienceCodeRedeemViewModel", experienceCodeRedeemViewModel);

        builder.put("com.quarero.ui.screens.profile.FavoritesViewModel", favoritesViewModel);

        /* pending 15 com.quarero.ui.screens.profile.viewmodel.FavoritesViewModel
        builder.put("com.quarero.ui.screens.profile.viewmodel.FavoritesViewModel", favoritesViewModel2);
        pending 15 */

        builder.put("com.quarero.ui.screens.feature.FeatureInterestViewModel", featureInterestViewModel);

        builder.put("com.quarero.ui.screens.feedback.FeedbackViewModel", feedbackViewModel);

        builder.put("com.quarero.ui.screens.home.viewmodel.HomeViewModel", homeViewModel);

        builder.put("com.quarero.ui.screens.profile.InviteFamilyRewardViewModel", inviteFamilyRewardViewModel);

        builder.put("com.quarero.ui.screens.settings.NicknameEditViewModel", nicknameEditViewModel);

        builder.put("com.quarero.ui.screens.onboarding.PermissionSetupViewModel", permissionSetupViewModel);
        // Key for the profile-package class; the next entry is the profile.viewmodel class with
        // the same simple name.
        builder.put("com.quarero.ui.screens.profile.PlayHistoryViewModel", playHistoryViewModel);

        builder.put("com.quarero.ui.screens.profile.viewmodel.PlayHistoryViewModel", playHistoryViewModel2);

        builder.put("com.quarero.ui.screens.player.PlayerViewModel", playerViewModel);

        builder.put("com.quarero.ui.screens.onboarding.PrivacyAgreementViewModel", privacyAgreementViewModel);
        builder.put("com.quarero.ui.screens.profile.ProfileViewModel", profileViewModel);

        builder.put("com.quarero.ui.screens.subscription.PurchaseViewModel", purchaseViewModel);

        builder.put("com.quarero.ui.screens.settings.SettingsViewModel", settingsViewModel);

        builder.put("com.quarero.ui.screens.splash.SplashViewModel", splashViewModel);
        builder.put("com.quarero.ui.screens.story.StoryDetailViewModel", storyDetailViewModel);

        builder.put("com.quarero.ui.screens.subscription.SubscriptionViewModel", subscriptionViewModel);

        builder.put("com.quarero.ui.screens.voice.VoiceCloneViewModel", voiceCloneViewModel);

        builder.put("com.quarero.ui.screens.voice.VoiceDetailViewModel", voiceDetailViewModel);

        builder.put("com.quarero.ui.screens.voice.VoiceManagementViewModel", voiceManagementViewModel);

        builder.put("com.quarero.ui.screens.voice.VoiceRecordingViewModel", voiceRecordingViewModel);

        // buildOrThrow throws IllegalArgumentException if any key was put twice. Because the map
        // is rebuilt on every call, a duplicated class name here fails on every call instead of
        // keeping one provider and dropping the other.
        return builder.buildOrThrow();
    }

    /**
     * No view model here takes assisted arguments.
     */
    @Override
    public final Map<String, Object> getHiltViewModelAssistedMap() {
        // The result is an empty immutable map, so any lookup for an assisted factory finds
        // nothing.
        return ImmutableMap.of();
    }

    /**
     * One provider class serves all view models: the integer index chosen at construction selects
     * which constructor get calls. It holds no cache, so two get calls on the same provider return
     * two distinct instances, and each call asks the component's providers for the dependencies
     * again.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent component;

        /**
         * Back reference used only to read owner, in cases 8 and 26.
         */
        public final ViewModelFactoryMap module;

        /**
         * Valid values are the case labels in get. Any other value reaches the default branch and
         * throws AssertionError carrying the index.
         */
        public final int index;

        public SwitchingProvider(AppComponent component, ViewModelFactoryMap module, int index) {
            this.component = component;
            this.module = module;
            this.index = index;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            // Each case fetches its dependencies when get is called and passes them in its
            // constructor's parameter order. The lists differ per case: SettingsViewModel takes
            // the context plus five component dependencies, while PlayerViewModel takes four
            // component dependencies and no context.
            switch (index) {
                case 0: { // com.quarero.ui.update.AppUpdateViewModel 
                    // The context comes from component.appModule, and checkNotNull makes a null
                    // context fail here with NullPointerException rather than inside the view
                    // model. Every case that needs a context repeats this two-step pattern: 0, 2,
                    // 5, 7, 21, 25, 28, 32 and 35.
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    Preconditions.checkNotNull(context);
                    return (T) new AppUpdateViewModel(
                        context, component.repository.get());
                }

                // Takes only the audio player, read from the same component.audioPlayer field that
                // cases 8 and 24 use.
                case 1: // com.quarero.ui.AppViewModel 
                return (T) new AppViewModel(
                    component.audioPlayer.get());

                case 2: { // com.quarero.ui.screens.profile.viewmodel.ChildProfileViewModel 
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    Preconditions.checkNotNull(context);
                    return (T) new ChildProfileViewModel(
                        context, component.settingsRepository.get());
                }

                // Cases 3 and 4 build their view models the same way, from historyRepository
                // alone. Case 5's local declaration shows that this field yields a
                // SubscriptionRepository.
                case 3: // com.quarero.ui.screens.subscription.CoinBalanceViewModel 
                return (T) new CoinBalanceViewModel(
                    component.historyRepository.get());

                case 4: // com.quarero.ui.screens.subscription.CoinHistoryViewModel 
                return (T) new CoinHistoryViewModel(
                    component.historyRepository.get());

                case 5: { // com.quarero.ui.screens.create.CompanionEntryViewModel 
                    // chatRepository yields a StoryRepository and historyRepository a
                    // SubscriptionRepository, as the local types show. The context is fetched and
                    // checked after both repositories, so a null context fails only after their
                    // providers have run.
                    StoryRepository chatRepository = component.chatRepository.get();
                    SubscriptionRepository historyRepository = component.historyRepository.get();
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    Preconditions.checkNotNull(context);
                    return (T) new CompanionEntryViewModel(
                        chatRepository, historyRepository, context);
                }

                case 6: // com.quarero.ui.screens.create.CompanionRecordDetailViewModel 
                return (T) new CompanionRecordDetailViewModel(
                    component.chatRepository.get(), component.historyRepository.get());

                // Here the repository is fetched before the context but passed after it, because
                // this constructor takes the context first.
                case 7: { // com.quarero.ui.screens.create.CompanionRecordListViewModel 
                    StoryRepository chatRepository = component.chatRepository.get();
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    Preconditions.checkNotNull(context);
                    return (T) new CompanionRecordListViewModel(
                        context, chatRepository);
                }

                case 8: { // com.quarero.ui.screens.create.CreateViewModel 
                    // reading the companion object initializes the view model class first
                    Object companion = CreateViewModel.Companion;
                    // Receives five component dependencies, then the map's shared SavedStateHandle
                    // as the last argument.
                    return (T) new CreateViewModel(
                        component.chatRepository.get(), component.favoriteRepository.get(), component.userRepository.get(), component.historyRepository.get(), component.audioPlayer.get(), module.owner);
                }

                // Cases 9, 20 and 29 all pass syncRepository and then preferencesManager, in that
                // order.
                case 9: // com.quarero.ui.screens.settings.DeleteAccountViewModel 
                return (T) new DeleteAccountViewModel(
                    component.syncRepository.get(), component.preferencesManager.get());

                case 10: // com.quarero.ui.screens.discover.DiscoverViewModel 
                // The only case that passes analytics.
                return (T) new DiscoverViewModel(
                    component.chatRepository.get(), component.analytics.get());

                case 11: // com.quarero.ui.screens.story.EducationalStoriesViewModel 
                return (T) new EducationalStoriesViewModel(
                    component.chatRepository.get());

                case 12: // com.quarero.ui.screens.story.EducationalStoryViewModel 
                // Four repositories, beginning with settingsRepository, which is otherwise used
                // only by case 2.
                return (T) new EducationalStoryViewModel(
                    component.settingsRepository.get(), component.chatRepository.get(), component.userRepository.get(), component.historyRepository.get());

                case 13: // com.quarero.ui.screens.profile.ExperienceCodeRedeemViewModel 
                // The only case that passes catalogRepository.
                return (T) new ExperienceCodeRedeemViewModel(
                    component.catalogRepository.get());

                case 14: // com.quarero.ui.screens.profile.FavoritesViewModel 
                return (T) new FavoritesViewModel(
                    component.chatRepository.get());

                /* pending 15 com.quarero.ui.screens.profile.viewmodel.FavoritesViewModel
                case 15: // com.quarero.ui.screens.profile.viewmodel.FavoritesViewModel 
                return (T) new com.quarero.ui.screens.profile.viewmodel.FavoritesViewModel(
                    component.chatRepository.get());
                pending 15 */

                case 16: // com.quarero.ui.screens.feature.FeatureInterestViewModel 
                // The only case that passes rankingRepository.
                return (T) new FeatureInterestViewModel(
                    component.rankingRepository.get());

                case 17: // com.quarero.ui.screens.feedback.FeedbackViewModel 
                // The only case that passes reminderRepository.
                return (T) new FeedbackViewModel(
                    component.reminderRepository.get());

                case 18: // com.quarero.ui.screens.home.viewmodel.HomeViewModel 
                // Takes the same four repositories as PlayerViewModel minus the audio player, with
                // favoriteRepository in place of it and in a different order, so the argument
                // order must follow each constructor separately.
                return (T) new HomeViewModel(
                    component.chatRepository.get(), component.userRepository.get(), component.favoriteRepository.get(), component.historyRepository.get());

                case 19: // com.quarero.ui.screens.profile.InviteFamilyRewardViewModel 
                return (T) new InviteFamilyRewardViewModel(
                    component.chatRepository.get());

                case 20: // com.quarero.ui.screens.settings.NicknameEditViewModel 
                return (T) new NicknameEditViewModel(
                    component.syncRepository.get(), component.preferencesManager.get());

                // Cases 21 and 25 take only the checked application context and no component
                // dependency.
                case 21: { // com.quarero.ui.screens.onboarding.PermissionSetupViewModel 
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    Preconditions.checkNotNull(context);
                    return (T) new PermissionSetupViewModel(
                        context);
                }

                case 22: // com.quarero.ui.screens.profile.PlayHistoryViewModel 
                // Cases 22 and 23 build two different classes with the same simple name from the
                // same chatRepository field. Case 23 must keep its fully qualified name, because
                // the bare name resolves to the imported profile class.
                return (T) new PlayHistoryViewModel(
                    component.chatRepository.get());

                case 23: // com.quarero.ui.screens.profile.viewmodel.PlayHistoryViewModel 
                return (T) new com.quarero.ui.screens.profile.viewmodel.PlayHistoryViewModel(
                    component.chatRepository.get());

                case 24: // com.quarero.ui.screens.player.PlayerViewModel 
                return (T) new PlayerViewModel(
                    component.audioPlayer.get(), component.chatRepository.get(), component.userRepository.get(), component.historyRepository.get());

                case 25: { // com.quarero.ui.screens.onboarding.PrivacyAgreementViewModel 
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    Preconditions.checkNotNull(context);
                    return (T) new PrivacyAgreementViewModel(
                        context);
                }

                case 26: // com.quarero.ui.screens.profile.ProfileViewModel 
                // Takes five component dependencies, then the shared SavedStateHandle as the last
                // argument, the same handle that CreateViewModel receives.
                return (T) new ProfileViewModel(
                    component.favoriteRepository.get(), component.historyRepository.get(), component.userRepository.get(), component.chatRepository.get(), component.preferencesManager.get(), module.owner);

                case 27: // com.quarero.ui.screens.subscription.PurchaseViewModel 
                // Cases 27 and 31 pass the same three dependencies in the same order:
                // historyRepository, statsRepository, storageLayer.
                return (T) new PurchaseViewModel(
                    component.historyRepository.get(), component.statsRepository.get(), component.storageLayer.get());

                case 28: { // com.quarero.ui.screens.settings.SettingsViewModel 
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    Preconditions.checkNotNull(context);
                    // The widest constructor in this switch: the context plus five component
                    // dependencies. It ends with component.repository, which AppUpdateViewModel in
                    // case 0 also takes.
                    return (T) new SettingsViewModel(
                        context, component.syncRepository.get(), component.historyRepository.get(), component.preferencesManager.get(), component.cacheManager.get(), component.repository.get());
                }

                case 29: // com.quarero.ui.screens.splash.SplashViewModel 
                return (T) new SplashViewModel(
                    component.syncRepository.get(), component.preferencesManager.get());

                case 30: // com.quarero.ui.screens.story.StoryDetailViewModel 
                return (T) new StoryDetailViewModel(
                    component.chatRepository.get());

                case 31: // com.quarero.ui.screens.subscription.SubscriptionViewModel 
                return (T) new SubscriptionViewModel(
                    component.historyRepository.get(), component.statsRepository.get(), component.storageLayer.get());

                case 32: { // com.quarero.ui.screens.voice.VoiceCloneViewModel 
                    // reading the companion object initializes the view model class first
                    Object companion = VoiceCloneViewModel.Companion;
                    // userRepository yields a VoiceRepository, as the local type shows. It is
                    // fetched with historyRepository before the context check, and all three are
                    // passed in that order.
                    VoiceRepository userRepository = component.userRepository.get();
                    SubscriptionRepository historyRepository = component.historyRepository.get();
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    Preconditions.checkNotNull(context);
                    return (T) new VoiceCloneViewModel(
                        userRepository, historyRepository, context);
                }

                case 33: // com.quarero.ui.screens.voice.VoiceDetailViewModel 
                // Takes the same userRepository field that cases 8, 12, 18, 24 and 26 read.
                return (T) new VoiceDetailViewModel(
                    component.userRepository.get());

                case 34: // com.quarero.ui.screens.voice.VoiceManagementViewModel 
                // Cases 34 and 35 are the only ones that pass apiService; case 35 also adds the
                // context before it.
                return (T) new VoiceManagementViewModel(
                    component.apiService.get());

                case 35: { // com.quarero.ui.screens.voice.VoiceRecordingViewModel 
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    Preconditions.checkNotNull(context);
                    return (T) new VoiceRecordingViewModel(
                        context, component.apiService.get());
                }

                // Reached for any index without a case, such as 36 or a negative value. The
                // AssertionError carries the index, so the bad value shows in the error.
                default: throw new AssertionError(index);
            }
        }
    }
}
