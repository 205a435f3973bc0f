/*
 * Builds LoginViewModel instances for ViewModelProvider, passing each one the user repository and
 * session store that ServiceLocator held when the factory was constructed.
 */
package app.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di2.ServiceLocator

class LoginViewModelFactory() : ViewModelProvider.Factory {
    private val userRepository = ServiceLocator.userRepository.value
    /**
     * Construction fails with IllegalStateException when sessionStore is still null.
     */
    private val sessionStore = checkNotNull(ServiceLocator.sessionStore) { "ServiceLocator not initialized" }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            return LoginViewModel(userRepository, sessionStore) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
