package app.savedstate;

import androidx.lifecycle.q_2;

import app.savedstate.b_2;

/* Owner that exposes a saved state registry */
public interface SavedStateHolder extends q_2 {
    /**
     * Owner of a saved state registry; it also extends q_2, so every holder must meet that
     * contract as well.
     */
    b_2 getSavedStateRegistry();
}
