/*
 * On each call, returns the private SharedPreferences file named companion_preferences from the
 * list view model's context, so every caller reads and writes the same store.
 */
package app.ui.create

import android.content.SharedPreferences
import com.quarero.ui.screens.create.CompanionRecordListViewModel

class ChildPreferencesProvider(
    private val viewModel: CompanionRecordListViewModel,
) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences =
        viewModel.context.getSharedPreferences(
            "companion_preferences",
            android.content.Context.MODE_PRIVATE,
        )
}
