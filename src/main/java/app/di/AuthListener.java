package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the activity-retained component (one per activity across configuration changes) on the
 * shared app component.
 */
public final class AuthListener implements ActivityRetainedComponentBuilder {
    public final AppComponent context;

    public AuthListener(AppComponent appComponent) {
        this.context = appComponent;
    }

    @Override
    public AuthListener savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // The holder is not kept.
        return this;
    }

    @Override
    public ActivityComponent build() {
        // A new ActivityComponent on the shared app component for each build call.
        return new ActivityComponent(context);
    }
}
