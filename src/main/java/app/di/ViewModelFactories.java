/*
 * Abstract base for the view-model component; it joins Hilt's view-model component type with the
 * factories entry point.
 */
package app.di;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelFactories implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent,
        ViewModelComponent {
}
