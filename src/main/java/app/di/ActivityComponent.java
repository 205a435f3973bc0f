package app.di;

import app.holder.ViewModelHolder;
import app.inject.DoubleCheck;
import app.inject.Provider;
import app.viewmodel.ViewModelHolderImpl;

public final class ActivityComponent extends ComponentBase2 {
    public final AppComponent context;
    public final Provider<ViewModelHolder> provider;
    /**
     * Always the same object as this, so getBundle passes this very component on.
     */
    public final ActivityComponent self = this;

    public ActivityComponent(AppComponent appComponent) {
        this.context = appComponent;
        // The raw DefaultProvider builds a new holder on every get. Callers go through this
        // wrapper instead.
        this.provider = DoubleCheck.provider(new DefaultProvider<>());
    }

    @Override
    public final ViewModelHolder getViewModelHolder() {
        return this.provider.get();
    }

    @Override
    public final ComponentBundle getBundle() {
        ActivityComponent activityComponent = this.self;
        AppComponent appComponent = this.context;
        return new ComponentBundle(appComponent, activityComponent);
    }

    public static final class DefaultProvider<T> implements Provider<T> {
        @Override
        public final T get() {
            // Unchecked cast. It holds only while this provider serves ViewModelHolder, as it does
            // here.
            return (T) new ViewModelHolderImpl();
        }
    }
}
