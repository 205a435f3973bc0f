package app.di;

import app.binding.BindingTarget;
import app.lifecycle.LifecycleAware;

/**
 * Joins these interfaces into one base and adds no members.
 */
public abstract class ComponentBase implements AppRoutes, BindingTarget.Binder, LifecycleAware {
}
