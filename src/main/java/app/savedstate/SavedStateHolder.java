package app.savedstate;

import androidx.lifecycle.LifecycleOwner;

import androidx.savedstate.SavedStateRegistry;

/* Owner that exposes a saved state registry */
public interface SavedStateHolder extends LifecycleOwner {
    /**
     * Owner of a saved state registry; it also extends q_2, so every holder must meet that
     * contract as well.
     */
    SavedStateRegistry getSavedStateRegistry();
}
