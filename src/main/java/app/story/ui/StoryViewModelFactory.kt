/*
 * ViewModelProvider factory that builds DiscoverViewModel2 around a StoryRepository taken from
 * ServiceLocator; it rejects every other requested class.
 */
package app.story.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di2.ServiceLocator
import repository.StoryRepository

public class StoryViewModelFactory() : ViewModelProvider.Factory {
    /**
     * The repository is read once per factory instance, so every view model this factory creates
     * shares it.
     */
    private final val repository: StoryRepository = ServiceLocator.storyRepository;

    public override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check also passes when a supertype of DiscoverViewModel2 is requested.
        if (modelClass.isAssignableFrom(DiscoverViewModel2::class.java)) {
            return DiscoverViewModel2(repository) as T;
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }
}
