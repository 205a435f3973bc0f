/*
 * A Hilt activity component builder over a fixed pair of components. activity() ignores its
 * argument and returns the same builder. build() passes both stored components to a new
 * ViewModelFactoryModule.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the activity component from the app component and the activity-retained component.
 */
public final class ActivityBundle implements ActivityComponentBuilder {
    public final AppComponent context;
    public final ActivityComponent component;

    public ActivityBundle(AppComponent appComponent, ActivityComponent activityComponent) {
        this.context = appComponent;
        this.component = activityComponent;
    }

    @Override
    public ActivityBundle activity(Activity activity) {
        return this;
    }

    @Override
    public ViewModelFactoryModule build() {
        return new ViewModelFactoryModule(context, component);
    }
}
