/*
 * Performs the activity's first-time injection step when ComponentActivity reports that its
 * context is ready. The injected flag on BaseActivity limits it to one run, and the two casts
 * check the component type and the activity type.
 */
package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quarero.MainActivity;

/**
 * Runs the activity's one-time component setup once its context is available.
 */
public final class ActivityContextListener implements OnContextAvailableListener {
    public final BaseActivity activity;

    public ActivityContextListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseActivity activity = this.activity;
        // The flag is set before the casts, so a later callback skips this block even if a cast
        // throws.
        if (!activity.injected) {
            activity.injected = true;
            ActivityEntryPoint entryPoint = (ActivityEntryPoint) activity.generatedComponent();
            MainActivity mainActivity = (MainActivity) activity;
            // getClass throws NullPointerException when the component is null.
            entryPoint.getClass();
        }
    }
}
