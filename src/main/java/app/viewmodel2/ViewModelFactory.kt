/*
 * Acts as a view-model factory that ignores the creation extras: create passes the Java class from
 * javaClassOf for the requested type to ViewModelSupport.createViewModel and casts the result to
 * T.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.common.ViewModelSupport
import app.login.javaClassOf
import kotlin.reflect.KClass

/**
 * Default [ViewModelProvider.Factory] that instantiates the requested view model class.
 */
internal object ViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        ViewModelSupport.createViewModel(javaClassOf(modelClass)) as T
}
