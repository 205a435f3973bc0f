package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityComponent extends ComponentBase2 {
    public final AppComponent context;
    public final Provider<ActivityRetainedLifecycle> provider;
    /**
     * Always the same object as this, so activityComponentBuilder passes this very component on.
     */
    public final ActivityComponent self = this;

    public ActivityComponent(AppComponent appComponent) {
        this.context = appComponent;
        // The raw DefaultProvider builds a new holder on every get. Callers go through this
        // wrapper instead.
        this.provider = DoubleCheck.provider(new DefaultProvider<>());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.provider.get();
    }

    @Override
    public final ActivityBundle activityComponentBuilder() {
        ActivityComponent activityComponent = this.self;
        AppComponent appComponent = this.context;
        return new ActivityBundle(appComponent, activityComponent);
    }

    public static final class DefaultProvider<T> implements Provider<T> {
        @Override
        public final T get() {
            // Unchecked cast. It holds only while this provider serves ActivityRetainedLifecycle, as it does
            // here.
            return (T) new RetainedLifecycleImpl();
        }
    }
}
