package app.di;

import androidx.lifecycle.P_2;

public abstract class BaseActivity extends androidx.activity.j_2 implements x1.b_2 {
    public volatile u1.a_2 componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public BaseActivity() {
        // The listener is registered in the constructor so it is in place before the activity's
        // context becomes available.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    /**
     * Creates the component manager on first use, under a lock, and returns its component.
     */
    @Override
    public final Object a() {
        // This is double-checked locking. The volatile field lets the outer unlocked check skip
        // the lock once the manager exists, and the inner check ensures only one manager is
        // created when several threads race here.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new u1.a_2(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public final P_2.b_2 getDefaultViewModelProviderFactory() {
        P_2.b_2 defaultFactory = super.getDefaultViewModelProviderFactory();
        // The view model component is looked up through the activity. The factory returned below
        // wraps the default factory, so classes not in that component's map can still fall back to
        // default creation.
        t1.b_2 viewModelComponent = ((t1.a_2) I.m_2.w(t1.a_2.class, this)).a();
        // null check on the default factory
        defaultFactory.getClass();
        return new t1.d_2(viewModelComponent.a, defaultFactory, viewModelComponent.b);
    }
}
