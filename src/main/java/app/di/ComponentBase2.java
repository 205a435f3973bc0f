package app.di;

import app.binding.BindingSource;
import app.binding.BindingTarget;
import app.component.ComponentInitializer;
import app.lifecycle.LifecycleAware;

/**
 * Joins these interfaces into one base and adds no members.
 */
public abstract class ComponentBase2 implements ComponentInitializer, BindingSource.Resolver, BindingTarget.Listener,
        LifecycleAware {
}
