// Out of the build (not in build/sources.txt): the entries of ViewModelFactoryMap.java whose view model
// is not in the build yet, each under its index, line for line as they go back into ViewModelFactoryMap.java.
// To bring view model N in: move its five parts (import, field, constructor line, map entry, switch case)
// into ViewModelFactoryMap.java at their places in index order, and delete its block here. The key set in
// ViewModelFactoryModule.java already names all 36 classes.

// ===== 2 ChildProfileViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.profile.viewmodel.ChildProfileViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<ChildProfileViewModel> childProfileViewModel;
// constructor (in index order):
        this.childProfileViewModel = new SwitchingProvider<ChildProfileViewModel>(appComponent, this, 2);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.profile.viewmodel.ChildProfileViewModel", childProfileViewModel);
// switch case (in index order):
                case 2: { // com.quarero.ui.screens.profile.viewmodel.ChildProfileViewModel 
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    Preconditions.checkNotNull(context);
                    return (T) new ChildProfileViewModel(
                        context, component.settingsRepository.get());
                }

// ===== 3 CoinBalanceViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.subscription.CoinBalanceViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<CoinBalanceViewModel> coinBalanceViewModel;
// constructor (in index order):
        this.coinBalanceViewModel = new SwitchingProvider<CoinBalanceViewModel>(appComponent, this, 3);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.subscription.CoinBalanceViewModel", coinBalanceViewModel);
// switch case (in index order):
                case 3: // com.quarero.ui.screens.subscription.CoinBalanceViewModel 
                return (T) new CoinBalanceViewModel(
                    component.historyRepository.get());

// ===== 4 CoinHistoryViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.subscription.CoinHistoryViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<CoinHistoryViewModel> coinHistoryViewModel;
// constructor (in index order):
        this.coinHistoryViewModel = new SwitchingProvider<CoinHistoryViewModel>(appComponent, this, 4);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.subscription.CoinHistoryViewModel", coinHistoryViewModel);
// switch case (in index order):
                case 4: // com.quarero.ui.screens.subscription.CoinHistoryViewModel 
                return (T) new CoinHistoryViewModel(
                    component.historyRepository.get());

// ===== 5 CompanionEntryViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.create.CompanionEntryViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<CompanionEntryViewModel> companionEntryViewModel;
// constructor (in index order):
        this.companionEntryViewModel = new SwitchingProvider<CompanionEntryViewModel>(appComponent, this, 5);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.create.CompanionEntryViewModel", companionEntryViewModel);
// switch case (in index order):
                case 5: { // com.quarero.ui.screens.create.CompanionEntryViewModel 
                    StoryRepository chatRepository = component.chatRepository.get();
                    SubscriptionRepository historyRepository = component.historyRepository.get();
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    Preconditions.checkNotNull(context);
                    return (T) new CompanionEntryViewModel(
                        chatRepository, historyRepository, context);
                }

// ===== 6 CompanionRecordDetailViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.create.CompanionRecordDetailViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<CompanionRecordDetailViewModel> companionRecordDetailViewModel;
// constructor (in index order):
        this.companionRecordDetailViewModel = new SwitchingProvider<CompanionRecordDetailViewModel>(appComponent, this, 6);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.create.CompanionRecordDetailViewModel", companionRecordDetailViewModel);
// switch case (in index order):
                case 6: // com.quarero.ui.screens.create.CompanionRecordDetailViewModel 
                return (T) new CompanionRecordDetailViewModel(
                    component.chatRepository.get(), component.historyRepository.get());

// ===== 7 CompanionRecordListViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.create.CompanionRecordListViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<CompanionRecordListViewModel> companionRecordListViewModel;
// constructor (in index order):
        this.companionRecordListViewModel = new SwitchingProvider<CompanionRecordListViewModel>(appComponent, this, 7);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.create.CompanionRecordListViewModel", companionRecordListViewModel);
// switch case (in index order):
                case 7: { // com.quarero.ui.screens.create.CompanionRecordListViewModel 
                    StoryRepository chatRepository = component.chatRepository.get();
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    Preconditions.checkNotNull(context);
                    return (T) new CompanionRecordListViewModel(
                        context, chatRepository);
                }

// ===== 8 CreateViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.create.CreateViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<CreateViewModel> createViewModel;
// constructor (in index order):
        this.createViewModel = new SwitchingProvider<CreateViewModel>(appComponent, this, 8);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.create.CreateViewModel", createViewModel);
// switch case (in index order):
                case 8: { // com.quarero.ui.screens.create.CreateViewModel 
                    // reading the companion object initializes the view model class first
                    Object companion = CreateViewModel.Companion;
                    // CreateViewModel and ProfileViewModel are the only cases that receive this
                    // map's owner. They are tied to the owner given when the map was built.
                    return (T) new CreateViewModel(
                        component.chatRepository.get(), component.favoriteRepository.get(), component.userRepository.get(), component.historyRepository.get(), component.audioPlayer.get(), module.owner);
                }

// ===== 9 DeleteAccountViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.settings.DeleteAccountViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<DeleteAccountViewModel> deleteAccountViewModel;
// constructor (in index order):
        this.deleteAccountViewModel = new SwitchingProvider<DeleteAccountViewModel>(appComponent, this, 9);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.settings.DeleteAccountViewModel", deleteAccountViewModel);
// switch case (in index order):
                case 9: // com.quarero.ui.screens.settings.DeleteAccountViewModel 
                return (T) new DeleteAccountViewModel(
                    component.syncRepository.get(), component.preferencesManager.get());

// ===== 10 DiscoverViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.discover.DiscoverViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<DiscoverViewModel> discoverViewModel;
// constructor (in index order):
        this.discoverViewModel = new SwitchingProvider<DiscoverViewModel>(appComponent, this, 10);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.discover.DiscoverViewModel", discoverViewModel);
// switch case (in index order):
                case 10: // com.quarero.ui.screens.discover.DiscoverViewModel 
                return (T) new DiscoverViewModel(
                    component.chatRepository.get(), component.analytics.get());

// ===== 11 EducationalStoriesViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.story.EducationalStoriesViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<EducationalStoriesViewModel> educationalStoriesViewModel;
// constructor (in index order):
        this.educationalStoriesViewModel = new SwitchingProvider<EducationalStoriesViewModel>(appComponent, this, 11);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.story.EducationalStoriesViewModel", educationalStoriesViewModel);
// switch case (in index order):
                case 11: // com.quarero.ui.screens.story.EducationalStoriesViewModel 
                return (T) new EducationalStoriesViewModel(
                    component.chatRepository.get());

// ===== 12 EducationalStoryViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.story.EducationalStoryViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<EducationalStoryViewModel> educationalStoryViewModel;
// constructor (in index order):
        this.educationalStoryViewModel = new SwitchingProvider<EducationalStoryViewModel>(appComponent, this, 12);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.story.EducationalStoryViewModel", educationalStoryViewModel);
// switch case (in index order):
                case 12: // com.quarero.ui.screens.story.EducationalStoryViewModel 
                return (T) new EducationalStoryViewModel(
                    component.settingsRepository.get(), component.chatRepository.get(), component.userRepository.get(), component.historyRepository.get());

// ===== 13 ExperienceCodeRedeemViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.profile.ExperienceCodeRedeemViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<ExperienceCodeRedeemViewModel> experienceCodeRedeemViewModel;
// constructor (in index order):
        this.experienceCodeRedeemViewModel = new SwitchingProvider<ExperienceCodeRedeemViewModel>(appComponent, this, 13);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.profile.ExperienceCodeRedeemViewModel", experienceCodeRedeemViewModel);
// switch case (in index order):
                case 13: // com.quarero.ui.screens.profile.ExperienceCodeRedeemViewModel 
                return (T) new ExperienceCodeRedeemViewModel(
                    component.catalogRepository.get());

// ===== 14 FavoritesViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.profile.FavoritesViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<FavoritesViewModel> favoritesViewModel;
// constructor (in index order):
        this.favoritesViewModel = new SwitchingProvider<FavoritesViewModel>(appComponent, this, 14);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.profile.FavoritesViewModel", favoritesViewModel);
// switch case (in index order):
                case 14: // com.quarero.ui.screens.profile.FavoritesViewModel 
                return (T) new FavoritesViewModel(
                    component.chatRepository.get());

// ===== 15 com.quarero.ui.screens.profile.viewmodel.FavoritesViewModel
// import (after the last com.quarero import):
//   none: the class is named in full below
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<com.quarero.ui.screens.profile.viewmodel.FavoritesViewModel> favoritesViewModel2;
// constructor (in index order):
        this.favoritesViewModel2 = new SwitchingProvider<com.quarero.ui.screens.profile.viewmodel.FavoritesViewModel>(appComponent, this, 15);
// map entry (in index order):
        // This key differs from the one above only by the viewmodel subpackage. A key copied with
        // the wrong package would route one screen to the other class.
        builder.put("com.quarero.ui.screens.profile.viewmodel.FavoritesViewModel", favoritesViewModel2);
// switch case (in index order):
                case 15: // com.quarero.ui.screens.profile.viewmodel.FavoritesViewModel 
                return (T) new com.quarero.ui.screens.profile.viewmodel.FavoritesViewModel(
                    component.chatRepository.get());

// ===== 16 FeatureInterestViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.feature.FeatureInterestViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<FeatureInterestViewModel> featureInterestViewModel;
// constructor (in index order):
        this.featureInterestViewModel = new SwitchingProvider<FeatureInterestViewModel>(appComponent, this, 16);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.feature.FeatureInterestViewModel", featureInterestViewModel);
// switch case (in index order):
                case 16: // com.quarero.ui.screens.feature.FeatureInterestViewModel 
                return (T) new FeatureInterestViewModel(
                    component.rankingRepository.get());

// ===== 17 FeedbackViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.feedback.FeedbackViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<FeedbackViewModel> feedbackViewModel;
// constructor (in index order):
        this.feedbackViewModel = new SwitchingProvider<FeedbackViewModel>(appComponent, this, 17);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.feedback.FeedbackViewModel", feedbackViewModel);
// switch case (in index order):
                case 17: // com.quarero.ui.screens.feedback.FeedbackViewModel 
                return (T) new FeedbackViewModel(
                    component.reminderRepository.get());

// ===== 19 InviteFamilyRewardViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.profile.InviteFamilyRewardViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<InviteFamilyRewardViewModel> inviteFamilyRewardViewModel;
// constructor (in index order):
        this.inviteFamilyRewardViewModel = new SwitchingProvider<InviteFamilyRewardViewModel>(appComponent, this, 19);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.profile.InviteFamilyRewardViewModel", inviteFamilyRewardViewModel);
// switch case (in index order):
                case 19: // com.quarero.ui.screens.profile.InviteFamilyRewardViewModel 
                return (T) new InviteFamilyRewardViewModel(
                    component.chatRepository.get());

// ===== 20 NicknameEditViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.settings.NicknameEditViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<NicknameEditViewModel> nicknameEditViewModel;
// constructor (in index order):
        this.nicknameEditViewModel = new SwitchingProvider<NicknameEditViewModel>(appComponent, this, 20);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.settings.NicknameEditViewModel", nicknameEditViewModel);
// switch case (in index order):
                case 20: // com.quarero.ui.screens.settings.NicknameEditViewModel 
                return (T) new NicknameEditViewModel(
                    component.syncRepository.get(), component.preferencesManager.get());

// ===== 22 PlayHistoryViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.profile.PlayHistoryViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<PlayHistoryViewModel> playHistoryViewModel;
// constructor (in index order):
        this.playHistoryViewModel = new SwitchingProvider<PlayHistoryViewModel>(appComponent, this, 22);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.profile.PlayHistoryViewModel", playHistoryViewModel);
// switch case (in index order):
                case 22: // com.quarero.ui.screens.profile.PlayHistoryViewModel 
                return (T) new PlayHistoryViewModel(
                    component.chatRepository.get());

// ===== 23 com.quarero.ui.screens.profile.viewmodel.PlayHistoryViewModel
// import (after the last com.quarero import):
//   none: the class is named in full below
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<com.quarero.ui.screens.profile.viewmodel.PlayHistoryViewModel> playHistoryViewModel2;
// constructor (in index order):
        this.playHistoryViewModel2 = new SwitchingProvider<com.quarero.ui.screens.profile.viewmodel.PlayHistoryViewModel>(appComponent, this, 23);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.profile.viewmodel.PlayHistoryViewModel", playHistoryViewModel2);
// switch case (in index order):
                case 23: // com.quarero.ui.screens.profile.viewmodel.PlayHistoryViewModel 
                return (T) new com.quarero.ui.screens.profile.viewmodel.PlayHistoryViewModel(
                    component.chatRepository.get());

// ===== 24 PlayerViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.player.PlayerViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<PlayerViewModel> playerViewModel;
// constructor (in index order):
        this.playerViewModel = new SwitchingProvider<PlayerViewModel>(appComponent, this, 24);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.player.PlayerViewModel", playerViewModel);
// switch case (in index order):
                case 24: // com.quarero.ui.screens.player.PlayerViewModel 
                return (T) new PlayerViewModel(
                    component.audioPlayer.get(), component.chatRepository.get(), component.userRepository.get(), component.historyRepository.get());

// ===== 26 ProfileViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.profile.ProfileViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<ProfileViewModel> profileViewModel;
// constructor (in index order):
        this.profileViewModel = new SwitchingProvider<ProfileViewModel>(appComponent, this, 26);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.profile.ProfileViewModel", profileViewModel);
// switch case (in index order):
                case 26: // com.quarero.ui.screens.profile.ProfileViewModel 
                return (T) new ProfileViewModel(
                    component.favoriteRepository.get(), component.historyRepository.get(), component.userRepository.get(), component.chatRepository.get(), component.preferencesManager.get(), module.owner);

// ===== 27 PurchaseViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.subscription.PurchaseViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<PurchaseViewModel> purchaseViewModel;
// constructor (in index order):
        this.purchaseViewModel = new SwitchingProvider<PurchaseViewModel>(appComponent, this, 27);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.subscription.PurchaseViewModel", purchaseViewModel);
// switch case (in index order):
                case 27: // com.quarero.ui.screens.subscription.PurchaseViewModel 
                return (T) new PurchaseViewModel(
                    component.historyRepository.get(), component.statsRepository.get(), component.storageLayer.get());

// ===== 28 SettingsViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.settings.SettingsViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<SettingsViewModel> settingsViewModel;
// constructor (in index order):
        this.settingsViewModel = new SwitchingProvider<SettingsViewModel>(appComponent, this, 28);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.settings.SettingsViewModel", settingsViewModel);
// switch case (in index order):
                case 28: { // com.quarero.ui.screens.settings.SettingsViewModel 
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    Preconditions.checkNotNull(context);
                    return (T) new SettingsViewModel(
                        context, component.syncRepository.get(), component.historyRepository.get(), component.preferencesManager.get(), component.cacheManager.get(), component.repository.get());
                }

// ===== 30 StoryDetailViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.story.StoryDetailViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<StoryDetailViewModel> storyDetailViewModel;
// constructor (in index order):
        this.storyDetailViewModel = new SwitchingProvider<StoryDetailViewModel>(appComponent, this, 30);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.story.StoryDetailViewModel", storyDetailViewModel);
// switch case (in index order):
                case 30: // com.quarero.ui.screens.story.StoryDetailViewModel 
                return (T) new StoryDetailViewModel(
                    component.chatRepository.get());

// ===== 31 SubscriptionViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.subscription.SubscriptionViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<SubscriptionViewModel> subscriptionViewModel;
// constructor (in index order):
        this.subscriptionViewModel = new SwitchingProvider<SubscriptionViewModel>(appComponent, this, 31);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.subscription.SubscriptionViewModel", subscriptionViewModel);
// switch case (in index order):
                case 31: // com.quarero.ui.screens.subscription.SubscriptionViewModel 
                return (T) new SubscriptionViewModel(
                    component.historyRepository.get(), component.statsRepository.get(), component.storageLayer.get());

// ===== 32 VoiceCloneViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.voice.VoiceCloneViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<VoiceCloneViewModel> voiceCloneViewModel;
// constructor (in index order):
        this.voiceCloneViewModel = new SwitchingProvider<VoiceCloneViewModel>(appComponent, this, 32);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.voice.VoiceCloneViewModel", voiceCloneViewModel);
// switch case (in index order):
                case 32: { // com.quarero.ui.screens.voice.VoiceCloneViewModel 
                    // reading the companion object initializes the view model class first
                    Object companion = VoiceCloneViewModel.Companion;
                    VoiceRepository userRepository = component.userRepository.get();
                    SubscriptionRepository historyRepository = component.historyRepository.get();
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    Preconditions.checkNotNull(context);
                    return (T) new VoiceCloneViewModel(
                        userRepository, historyRepository, context);
                }

// ===== 33 VoiceDetailViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.voice.VoiceDetailViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<VoiceDetailViewModel> voiceDetailViewModel;
// constructor (in index order):
        this.voiceDetailViewModel = new SwitchingProvider<VoiceDetailViewModel>(appComponent, this, 33);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.voice.VoiceDetailViewModel", voiceDetailViewModel);
// switch case (in index order):
                case 33: // com.quarero.ui.screens.voice.VoiceDetailViewModel 
                return (T) new VoiceDetailViewModel(
                    component.userRepository.get());

// ===== 34 VoiceManagementViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.voice.VoiceManagementViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<VoiceManagementViewModel> voiceManagementViewModel;
// constructor (in index order):
        this.voiceManagementViewModel = new SwitchingProvider<VoiceManagementViewModel>(appComponent, this, 34);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.voice.VoiceManagementViewModel", voiceManagementViewModel);
// switch case (in index order):
                case 34: // com.quarero.ui.screens.voice.VoiceManagementViewModel 
                return (T) new VoiceManagementViewModel(
                    component.apiService.get());

// ===== 35 VoiceRecordingViewModel
// import (after the last com.quarero import):
import com.quarero.ui.screens.voice.VoiceRecordingViewModel;
// field (in index order, after the field of the nearest lower index):
    public final SwitchingProvider<VoiceRecordingViewModel> voiceRecordingViewModel;
// constructor (in index order):
        this.voiceRecordingViewModel = new SwitchingProvider<VoiceRecordingViewModel>(appComponent, this, 35);
// map entry (in index order):
        builder.put("com.quarero.ui.screens.voice.VoiceRecordingViewModel", voiceRecordingViewModel);
// switch case (in index order):
                case 35: { // com.quarero.ui.screens.voice.VoiceRecordingViewModel 
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    Preconditions.checkNotNull(context);
                    return (T) new VoiceRecordingViewModel(
                        context, component.apiService.get());
                }
