/*
 * Marks a share guide as pending in private shared preferences, then calls onComplete.
 */
package profile

import android.content.Context

class SetShareGuideAction(
    private val context: Context,
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // apply() commits in memory and writes to disk asynchronously, so onComplete runs without
        // waiting for the write.
        context.getSharedPreferences("create_tab_guide_prefs", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("share_guide_pending_from_invite", true)
            .apply()
        onComplete.invoke()
    }
}
