package app.di;

import android.app.Application;

import com.quarero.BabyApplication;

/**
 * The component manager is created when the application object is created, so the component is
 * reachable from onCreate on.
 */
public abstract class ComponentApplication extends Application implements x1.b_2 {
    public final u1.d_2 componentManager = new u1.d_2(new u1.e_2() {});

    public boolean injected = false;

    @Override
    public final Object a() {
        return componentManager.a();
    }

    @Override
    public void onCreate() {
        // The flag makes the lookup run only once, even if onCreate were called again. It runs
        // before super.onCreate.
        if (!injected) {
            injected = true;
            // only the type checks of the component and the application remain here
            ApplicationEntryPoint entryPoint = (ApplicationEntryPoint) componentManager.a();
            BabyApplication application = (BabyApplication) this;
            entryPoint.getClass();
        }
        super.onCreate();
    }
}
