package app.di;

import app.lifecycle.LifecycleAware;
import app.viewmodel.ViewModelFactory;

/**
 * Joins these interfaces into one base and adds no members.
 */
public abstract class ViewModelFactories implements ViewModelFactory.Creator, LifecycleAware {
}
