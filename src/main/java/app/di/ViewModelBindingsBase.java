package app.di;

import app.lifecycle.LifecycleAware;
import app.viewmodel.ViewModelBinder;
import app.viewmodel.ViewModelInjector;

/**
 * Joins these interfaces into one base and adds no members.
 */
public abstract class ViewModelBindingsBase implements ActivityEntryPoint, ViewModelInjector, ViewModelBinder,
        LifecycleAware {
}
