package app.di;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import com.quarero.ui.AppViewModel;
import com.quarero.ui.screens.home.viewmodel.HomeViewModel;
import com.quarero.ui.screens.onboarding.PermissionSetupViewModel;
import com.quarero.ui.screens.onboarding.PrivacyAgreementViewModel;
import com.quarero.ui.screens.splash.SplashViewModel;
import com.quarero.ui.update.AppUpdateViewModel;

import repository.StoryRepository;
import repository.SubscriptionRepository;
import repository.VoiceRepository;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds one provider per view model and builds the map that resolves a view model from its fully
 * qualified class name. Every provider shares the same application component, so repositories come
 * from application-wide sources, while the owner passed in is specific to this map.
 */
public final class ViewModelFactoryMap extends ViewModelFactories {
    public final SwitchingProvider<AppUpdateViewModel> appUpdateViewModel;

    public final SwitchingProvider<AppViewModel> appViewModel;

    public final SwitchingProvider<HomeViewModel> homeViewModel;

    public final SwitchingProvider<PermissionSetupViewModel> permissionSetupViewModel;

    public final SwitchingProvider<PrivacyAgreementViewModel> privacyAgreementViewModel;

    public final SwitchingProvider<SplashViewModel> splashViewModel;

    public final SavedStateHandle owner;

    /**
     * The activity component is accepted but not stored. Only the application component and the
     * owner are used.
     */
    public ViewModelFactoryMap(AppComponent appComponent, ActivityComponent activityComponent, 
            SavedStateHandle owner) {
        this.owner = owner;

        // Each index here must match its case in SwitchingProvider.get and the order in the map
        // below.
        this.appUpdateViewModel = new SwitchingProvider<AppUpdateViewModel>(appComponent, this, 0);

        this.appViewModel = new SwitchingProvider<AppViewModel>(appComponent, this, 1);

        this.homeViewModel = new SwitchingProvider<HomeViewModel>(appComponent, this, 18);

        this.permissionSetupViewModel = new SwitchingProvider<PermissionSetupViewModel>(appComponent, this, 21);

        this.privacyAgreementViewModel = new SwitchingProvider<PrivacyAgreementViewModel>(appComponent, this, 25);

        this.splashViewModel = new SwitchingProvider<SplashViewModel>(appComponent, this, 29);

    }

    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // validates the expected size before the builder is sized with it
        Preconditions.checkArgument(36 >= 0, "expectedSize cannot be negative but was: %s", 36);
        // The builder is sized for exactly 36 entries, matching the 36 providers and the indexes 0
        // through 35. Adding or removing a view model means changing this count, the check above,
        // the constructor and the switch together.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(36);
        // Keys are fully qualified class names, not simple names. Two profile view models share
        // the simple names FavoritesViewModel and PlayHistoryViewModel, and only their package
        // tells them apart.
        builder.put("com.quarero.ui.update.AppUpdateViewModel", appUpdateViewModel);
        builder.put("com.quarero.ui.AppViewModel", appViewModel);
        builder.put("com.quarero.ui.screens.home.viewmodel.HomeViewModel", homeViewModel);
        builder.put("com.quarero.ui.screens.onboarding.PermissionSetupViewModel", permissionSetupViewModel);
        builder.put("com.quarero.ui.screens.onboarding.PrivacyAgreementViewModel", privacyAgreementViewModel);
        builder.put("com.quarero.ui.screens.splash.SplashViewModel", splashViewModel);
        // The result holds the providers themselves, not instances, so nothing is constructed
        // until a provider's get is called.
        return builder.buildOrThrow();
    }

    /**
     * No view model here takes assisted arguments.
     */
    @Override
    public final Map<String, Object> getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }

    /**
     * A single provider class serves every view model and picks what to build by its index. The
     * index passed in the constructor must match the case below for the same class, otherwise get
     * returns an object of the wrong type and the unchecked cast fails only where the caller uses
     * it.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent component;

        public final ViewModelFactoryMap module;

        public final int index;

        public SwitchingProvider(AppComponent component, ViewModelFactoryMap module, int index) {
            this.component = component;
            this.module = module;
            this.index = index;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            // Each call builds a new view model and reads the repository providers again. Any
            // reuse of instances depends on those providers and on the caller, not on this switch.
            switch (index) {
                case 0: { // com.quarero.ui.update.AppUpdateViewModel 
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    // The application context is checked before it is passed on, so an unset
                    // context fails here rather than inside the view model.
                    Preconditions.checkNotNull(context);
                    return (T) new AppUpdateViewModel(
                        context, component.repository.get());
                }

                case 1: // com.quarero.ui.AppViewModel 
                return (T) new AppViewModel(
                    component.audioPlayer.get());

                case 18: // com.quarero.ui.screens.home.viewmodel.HomeViewModel 
                return (T) new HomeViewModel(
                    component.chatRepository.get(), component.userRepository.get(), component.favoriteRepository.get(), component.historyRepository.get());

                case 21: { // com.quarero.ui.screens.onboarding.PermissionSetupViewModel 
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    Preconditions.checkNotNull(context);
                    return (T) new PermissionSetupViewModel(
                        context);
                }

                case 25: { // com.quarero.ui.screens.onboarding.PrivacyAgreementViewModel 
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    Preconditions.checkNotNull(context);
                    return (T) new PrivacyAgreementViewModel(
                        context);
                }

                case 29: // com.quarero.ui.screens.splash.SplashViewModel 
                return (T) new SplashViewModel(
                    component.syncRepository.get(), component.preferencesManager.get());

                // An index outside 0 to 35 can only come from a provider built with an unmatched
                // index. It fails at once rather than returning null.
                default: throw new AssertionError(index);
            }
        }
    }
}
