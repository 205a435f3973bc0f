/*
 * Builder for a view-model component: it holds the application and activity-retained components,
 * records the saved-state handle, and build() passes all three to a new ViewModelFactoryMap.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ComponentBundle implements ViewModelComponentBuilder {
    public final AppComponent context;
    public final ActivityComponent component;
    public SavedStateHandle savedStateHandle;

    public ComponentBundle(AppComponent appComponent, ActivityComponent activityComponent) {
        this.context = appComponent;
        this.component = activityComponent;
    }

    @Override
    public ComponentBundle savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    /**
     * The lifecycle argument is ignored; only the saved-state handle is carried into build().
     */
    @Override
    public ComponentBundle viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    /**
     * A new view model component for each view model, holding that view model's saved state.
     */
    @Override
    public ViewModelFactoryMap build() {
        // savedStateHandle is still null here unless savedStateHandle() was called on this builder
        // first.
        return new ViewModelFactoryMap(context, component, savedStateHandle);
    }
}
