package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.login.toJavaClass
import app.viewmodel2.CompanionHeroSection
import kotlin.reflect.KClass

/**
 * A lookup that searches a [ViewModelStore] for a ViewModel and, if not found, uses a
 * [ViewModelProvider.Factory].
 *
 * If a ViewModel of the requested class is stored under the key, this will return it, notifying
 * the [factory] first when it is a [ViewModelProvider.OnRequeryFactory].
 *
 * Otherwise this will use the specified [factory] to create a new ViewModel, which replaces and
 * clears any ViewModel previously stored under the key.
 */
class ViewModelLookup(
        val store: ViewModelStore,
        val factory: ViewModelProvider.Factory,
        val extras: CreationExtras,
) {
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> getViewModel(key: String, modelClass: KClass<T>): T {
        val map: LinkedHashMap<String, ViewModel> = store.map
        val existing = map[key]
        // An entry of a different class under this key counts as missing and is replaced below.
        return if (modelClass.isInstance(existing)) {
            // A reused ViewModel is handed to an OnRequeryFactory before being returned; other
            // factories are not told.
            if (factory is ViewModelProvider.OnRequeryFactory) {
                val nonNullViewModel = checkNotNull(existing)
                factory.onRequery(nonNullViewModel)
            }
            existing as T
        } else {
            // Copies the lookup's extras so adding the key affects only this creation.
            val extras = InitialCreationExtras(extras)
            // Stores the lookup key under CompanionHeroSection so the factory can read it from the
            // extras.
            extras.map[CompanionHeroSection] = key
            // Fall back to the older create overloads the factory may not implement
            val viewModel =
                    try {
                        factory.create(modelClass, extras)
                    } catch (e: AbstractMethodError) {
                        // Each AbstractMethodError drops to an older overload; the last one gets
                        // no extras, so the key is not passed.
                        try {
                            factory.create(modelClass.toJavaClass(), extras)
                        } catch (e: AbstractMethodError) {
                            factory.create(modelClass.toJavaClass())
                        }
                    }

            // The new ViewModel replaces any entry under the key, and the displaced one is cleared
            // only after the replacement is stored.
            val oldViewModel = map.put(key, viewModel)
            oldViewModel?.clear()
            viewModel
        }
    }
}
