/*
 * Application base that creates its AppComponent lazily through ApplicationComponentManager,
 * passing it an ApplicationContextModule built from the application itself. onCreate runs a
 * one-time check of the component type and the application type, guarded by injected, before the
 * platform onCreate.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import com.quarero.BabyApplication;

public abstract class ComponentApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * The supplier runs only when the manager first needs the component, not when this field is
     * initialized; each AppComponent it builds gets this application as its context source.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(ComponentApplication.this));
        }
    });

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // only the type checks of the component and the application remain here
            ApplicationEntryPoint entryPoint = (ApplicationEntryPoint) componentManager.generatedComponent();
            BabyApplication application = (BabyApplication) this;
            entryPoint.getClass();
        }
        // Runs after the check, so the component already exists when the platform's onCreate work
        // runs.
        super.onCreate();
    }
}
