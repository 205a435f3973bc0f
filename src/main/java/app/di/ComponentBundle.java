package app.di;

import app.scope.ComponentScope;

/**
 * Keeps both components exactly as given, with no null check.
 */
public final class ComponentBundle implements ComponentScope {
    public final AppComponent context;
    public final ActivityComponent component;

    public ComponentBundle(AppComponent appComponent, ActivityComponent activityComponent) {
        this.context = appComponent;
        this.component = activityComponent;
    }
}
