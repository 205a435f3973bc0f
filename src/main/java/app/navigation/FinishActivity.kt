/*
 * Closes the hosting screen only when the given context is an Activity; any other context does
 * nothing.
 */
package app.navigation

import android.app.Activity
import android.content.Context

class FinishActivity(private val context: Context) : () -> Unit {
    override fun invoke() {
        (context as? Activity)?.finish()
    }
}
