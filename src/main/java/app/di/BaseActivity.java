/*
 * Base activity that owns a lazily created ActivityComponentManager and hands out its component.
 * The constructor registers ActivityContextListener, which later calls generatedComponent once and
 * sets injected. getDefaultViewModelProviderFactory wraps the platform factory through Hilt's
 * DefaultViewModelFactories.
 */
package app.di;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public BaseActivity() {
        // Registered in the constructor so the listener is in place before ComponentActivity
        // dispatches context availability during creation.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    /**
     * Creates the component manager on first use, under a lock, and returns its component.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                // The second check inside the lock keeps two threads that both passed the first
                // check from creating two managers.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }
}
